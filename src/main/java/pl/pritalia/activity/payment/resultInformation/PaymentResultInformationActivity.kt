/*
 * Shows the result screen after a payment, choosing the icon and texts from boolean extras on the
 * launching intent. createIntent writes the error, promotion and announcement flags, and onCreate,
 * through initViews, reads them back, with each flag defaulting to false if missing. Both the
 * toolbar back button and the main button open MainActivity. Only the main button passes a review
 * request, and only after a successful payment.
 */
package pl.pritalia.activity.payment.resultInformation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.databinding.ActivityPaymentResultInformationBinding
import pl.pritalia.util.extension.setSafeOnClickListener

@AndroidEntryPoint
class PaymentResultInformationActivity : Hilt_PaymentResultInformationActivity() {

    companion object {
        /**
         * These keys are shared by createIntent and initViews, so a key changed on one side alone
         * makes the read fall back to false.
         */
        const val IS_ERROR_EXTRA = "IS_ERROR_EXTRA"
        const val IS_ANNOUCEMENT_EXTRA = "IS_ANNOUCEMENT_EXTRA"
        const val IS_PROMOTION_EXTRA = "IS_PROMOTION_EXTRA"
        fun createIntent(
            context: Context,
            isError: Boolean,
            isPromotion: Boolean = false,
            isAnnoucement: Boolean = false
        ) = Intent(context, PaymentResultInformationActivity::class.java).apply {
            putExtra(IS_ERROR_EXTRA, isError)
            putExtra(IS_PROMOTION_EXTRA, isPromotion)
            putExtra(IS_ANNOUCEMENT_EXTRA, isAnnoucement)
        }
    }

    /**
     * The binding is created without locking on first access, which happens in onCreate through
     * setContentView before initViews uses it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentResultInformationBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews(intent.getBooleanExtra(IS_ERROR_EXTRA, false))
    }

    private fun initViews(isError: Boolean) {
        val isPromotion = intent.getBooleanExtra(IS_PROMOTION_EXTRA, false)
        val isAnnoucement = intent.getBooleanExtra(IS_ANNOUCEMENT_EXTRA, false)
        binding.run {
            ivError.isVisible = isError
            ivTick.isVisible = !isError
            toolbar.toolbarTitle.text = getString(R.string.payment_purchase_summary)
            // On error the header is cleared, so only the failure instruction in the subtitle
            // explains the result.
            tvHeader.text = if (isError) null else getString(R.string.thank_you)
            // Order matters: error wins over promotion and announcement, so a failed promotion
            // or announcement payment shows the failure instructions.
            tvSubTitle.text = when {
                isError -> getString(R.string.payment_provision_fail_instruction_information)
                // Promotion is checked before announcement, so if both flags are true the
                // extending-product text is shown.
                isPromotion -> getString(R.string.payment_thank_you_for_extending_product)
                isAnnoucement -> getString(R.string.payment_thank_you_for_publishing_announcement)
                else -> getString(R.string.payment_thank_you_for_buying_item_information)
            }
            // The toolbar back button always passes the default of false, so it never asks for a
            // review.
            toolbar.toolbarBack.setSafeOnClickListener {
                openMainActivity()
            }
            btGoBack.setSafeOnClickListener {
                // Here reviewRequired is the inverse of isError, so a successful payment (isError
                // false) passes true.
                openMainActivity(!isError)
            }
        }
    }

    private fun openMainActivity(reviewRequired: Boolean = false) {
        startActivity(
            MainActivity.createIntent(
                this@PaymentResultInformationActivity,
                reviewRequired
            )
        )
    }
}
