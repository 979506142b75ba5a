/*
 * Shows a payment-processing screen until its view model signals how the payment ended. onCreate
 * reads an order id and three flags from the launching Intent and passes them to
 * PaymentProcessingViewModel, then collects its events. A summary event opens BasketResultActivity
 * for basket payments and PaymentResultInformationActivity otherwise, while an error event opens
 * PaymentResultInformationActivity in error mode. The toolbar back button starts MainActivity in a
 * fresh task. Intents should be built with createIntent so their extra keys match the ones
 * onCreate reads.
 */
package pl.pritalia.activity.payment.processing

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import dagger.hilt.android.AndroidEntryPoint

import kotlin.LazyThreadSafetyMode

import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.payment.basketResult.BasketResultActivity
import pl.pritalia.activity.payment.resultInformation.PaymentResultInformationActivity
import pl.pritalia.databinding.ActivityPaymentProcessingBinding
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.setSafeOnClickListener

@AndroidEntryPoint
class PaymentProcessingActivity : Hilt_PaymentProcessingActivity() {

    /**
     * Created on first use by setContentView; NONE drops locking, since both uses here run in
     * main-thread lifecycle callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentProcessingBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<PaymentProcessingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Missing extras fall back to order id 0 and false flags, so a bare Intent still reaches
        // the view model.
        viewModel.onExtrasReceive(
            intent.getIntExtra(ORDER_ID_EXTRA, 0),
            intent.getBooleanExtra(IS_BASKET_PAYMENT,false),
            intent.getBooleanExtra(IS_PROMOTION,false),
            intent.getBooleanExtra(IS_ANNOUCEMENT_EXTRA,false)
        )
        initViews()

        collectOnViewLifecycle(viewModel.event) { event -> onNewEvent(event) }
    }

    private fun initViews() {
        with(binding) {
            toolbar.toolbarTitle.text = getString(R.string.payu_payment_order_status_processing_information_title)
            toolbar.toolbarBack.setSafeOnClickListener {
                openMainActivity()
            }
        }
    }

    private fun onNewEvent(event: PaymentProcessingViewEvent) {
        // The event's error field is not read here; the non-basket result screen always gets
        // isError = false.
        if (event is PaymentProcessingViewEvent.OpenPaymentSummary) {
            if(event.isBasketPayment) {
                startActivity(Intent(this, BasketResultActivity::class.java))
            } else {
                startActivity(
                    PaymentResultInformationActivity.createIntent(
                        context = this,
                        isError = false,
                        isPromotion = event.isPromotion,
                        isAnnoucement = event.isAnnoucement
                    )
                )
            }
        } else if (event == PaymentProcessingViewEvent.OpenPaymentError) {
            // OpenPaymentError is an object, so == matches it; no promotion or announcement flags
            // are passed.
            startActivity(PaymentResultInformationActivity.createIntent(context = this, isError = true))
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so back
            // from MainActivity cannot return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    companion object {
        /**
         * This key is private, yet createIntent writes it and onCreate reads it, so only
         * createIntent can set it from outside.
         */
        private const val IS_PROMOTION = "IS_PROMOTION"
        const val TAG = "PaymentProcessingActivity"
        const val ORDER_ID_EXTRA = "PAYMENT_ORDER_ID"
        const val IS_BASKET_PAYMENT = "IS_FROM_BASKET_EXTRA"
        const val IS_ANNOUCEMENT_EXTRA = "IS_ANNOUCEMENT_EXTRA"

        fun createIntent(context: Context, orderId: Int, isBasketPayment: Boolean = false, isPromotion: Boolean,isAnnoucement: Boolean = false): Intent {
            return Intent(context, PaymentProcessingActivity::class.java).apply {
                putExtra(ORDER_ID_EXTRA, orderId)
                putExtra(IS_BASKET_PAYMENT, isBasketPayment)
                putExtra(IS_PROMOTION, isPromotion)
                putExtra(IS_ANNOUCEMENT_EXTRA, isAnnoucement)
            }
        }
    }
}
