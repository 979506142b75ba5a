/*
 * Shows the purchase summary screen after a payment, inflating its view binding in onCreate and
 * wiring both the toolbar back arrow and the go-back button to one exit. That exit restarts
 * MainActivity as the only activity of a fresh task.
 */
package pl.pritalia.activity.payment.basketResult

import android.content.Intent
import android.os.Bundle
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.databinding.ActivityBasketResultBinding

@AndroidEntryPoint
class BasketResultActivity : Hilt_BasketResultActivity() {

    /**
     * Built on first access, in setContentView, and no locking is requested for it.
     */
    private val binding: ActivityBasketResultBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBasketResultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        with(binding) {
            toolbar.toolbarTitle.text = getString(R.string.payment_purchase_summary)
            // Click listeners are only kept while the view is attached to the window
            toolbar.toolbarBack.doOnAttach {
                it.setOnClickListener {
                    openMainActivity()
                }
            }
            toolbar.toolbarBack.doOnDetach {
                it.setOnClickListener(null)
            }
            btGoBack.doOnAttach {
                it.setOnClickListener {
                    openMainActivity()
                }
            }
            btGoBack.doOnDetach {
                it.setOnClickListener(null)
            }
        }
    }

    fun openMainActivity() =
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK drops every activity in the current task, this
                // one included, so pressing back cannot return to the summary.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            },
        )
}
