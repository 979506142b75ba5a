/*
 * Drives a payment WebView screen from the transaction, order, product and announcement held by
 * BasePaymentViewModel. init checks that a payment URL exists; loading callbacks toggle the wait
 * indicator; shouldOverrideUrlLoading spots the end-of-payment URL and requests
 * PaymentProcessingActivity. That activity's result, or the user's answer to the terminate
 * question, is turned into a finish request whose Intent carries the payment objects back to the
 * caller.
 */
package pl.pritalia.activity.payment.browser

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.constants.EventType
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.payment.base.BasePaymentViewModel
import pl.pritalia.activity.payment.processing.PaymentProcessingActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider

class PaymentWebBrowserViewModel(
    application: Application,
    var data: Intent?
) : BasePaymentViewModel(application, data) {

    companion object {
        const val TAG = "PaymentWebBrowserViewModel"

        const val PAYMENT_URL_EXTRA = "PAYMENT_URL_EXTRA"
    }

    /**
     * Resolved lazily on first use, which happens during init.
     */
    private val browserTitle by lazy { application.getString(R.string.payu_payment_url_redirect_title) }

    /**
     * null when there is no intent or it has no extras; "" when the key is missing.
     */
    private val extras = data?.extras?.getString(PAYMENT_URL_EXTRA, "")

    private val paymentUrl: MutableLiveData<String?> = MutableLiveData(extras)
    val url: LiveData<String?> = paymentUrl

    private var currentUrl: String? = null

    /**
     * Stays false until the first onLoadingFinished, so the wait text is shown only for the first
     * page load.
     */
    private var initialized = false

    init {
        paymentFlowState = PaymentFlowState.WEBVIEW
        setTitle(false, browserTitle)
        // The error check reads saleTransaction from the base class, not the url extra above; a
        // missing transaction or payment URL shows the error dialog and finishes with
        // RESULT_CANCELED.
        val initError = saleTransaction == null || Base.isNull(saleTransaction?.paymentUrl)
        App.instance?.logEvent(EventType.INITIALIZATION, javaClass, "[init] initError -> $initError")
        if (initError) {
            setError(false, DialogMessage(title = null, message = errorBaseText))
            setFinishRequested(false, Triple(Activity.RESULT_CANCELED, null, null))
        }
    }

    override fun onStart() {
        super.onStart()
        // Each id may be null, for example productItem is absent for an order payment.
        cancelNotification(saleOrder?.id)
        cancelNotification(announcementItem?.id)
        cancelNotification(productItem?.id)
    }

    private fun setUrl(async: Boolean, url: String?) {
        // postValue is for calls from background threads; assigning value must happen on the main
        // thread.
        if (async) paymentUrl.postValue(url) else paymentUrl.value = url
    }

    fun onLoadingStarted() {
        // Before the first finished load this passes Pair(true, pleaseWaitText); afterwards it
        // passes Pair(false, null).
        setLoading(false, Pair(!initialized, if (!initialized) pleaseWaitText else null))
        App.instance?.logEvent(eventType = EventType.WEBVIEW, clazz = javaClass, message = "[onLoadingStarted] isLoading -> ${isLoading.value?.toString()}")
    }

    fun onLoadingFinished(url: String) {
        setLoading(false, Pair(true, null))
        initialized = true
        App.instance?.logEvent(eventType = EventType.WEBVIEW, clazz = javaClass, message = "[onLoadingFinished] isLoading -> ${isLoading.value?.toString()} / url -> $url")
    }

    fun shouldOverrideUrlLoading(redirectUrl: String): Boolean {
        currentUrl = redirectUrl
        // Both are case-insensitive substring checks; isError is only logged and changes no flow.
        val isEnd = redirectUrl.contains(SecretKeyProvider.P24.endUrlPart(), ignoreCase = true)
        val isError = redirectUrl.contains(SecretKeyProvider.P24.timeRunOutUrlPart(), ignoreCase = true)
        Log.d(TAG, "[PaymentFlowTAG][shouldOverrideUrlLoading] url -> $redirectUrl / isEnd -> $isEnd / isError -> $isError")
        // The return value tells the caller whether this url was handled here, which happens only
        // for the end url.
        if (isEnd) {
            val args = Bundle()
            args.putSerializable(Extras.TRANSACTION, saleTransaction)
            args.putSerializable(Extras.ORDER, saleOrder)
            args.putSerializable(Extras.PRODUCT, productItem)
            args.putSerializable(Extras.ANNOUNCEMENT, announcementItem)
            args.putBoolean(Extras.PROMO_OPTIONS, promoOptions)
            // The order id goes through toInt, and 0 is used when the order or its id is null.
            args.putInt(PaymentProcessingActivity.ORDER_ID_EXTRA, saleOrder?.id?.toInt() ?: 0)
            args.putBoolean(PaymentProcessingActivity.IS_BASKET_PAYMENT, isBasketPayment)
            // Promotion is true whenever an announcement item exists, regardless of promoOptions.
            args.putBoolean("IS_PROMOTION", announcementItem != null)
            // An empty triple is posted before the real one, both with async set to true.
            setActivityToStart(true, Triple(null, null, null))
            setActivityToStart(true, Triple(PaymentProcessingActivity::class.java, args, RequestCode.PAYMENT))
        }
        return isEnd
    }

    fun onBackPressed() {
        App.instance?.logEvent(EventType.ACTION, javaClass, "[onBackPressed]")
        setEndOrderProcess(false, DialogMessage(null, null))
        // Same two-step order: an empty DialogMessage first, then the terminate question.
        setEndOrderProcess(false, DialogMessage(title = null, message = questionTerminateOrderProcessText))
    }

    /**
     * Only RequestCode.PAYMENT is handled. Each as? cast yields null when the extra is absent or
     * of another type.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RequestCode.PAYMENT -> {
                Log.d("PaymentFlowTAG", "[PaymentWebBrowserViewModel][onActivityResult] state -> ${data?.getSerializableExtra(Extras.PAYMENT_FLOW_STATE) as? PaymentFlowState}")
                val extras = Intent()
                extras.putExtra(Extras.ERROR, data?.getStringExtra(Extras.ERROR))
                extras.putExtra(Extras.PAYMENT_FLOW_STATE, (data?.getSerializableExtra(Extras.PAYMENT_FLOW_STATE)) as? PaymentFlowState)
                extras.putExtra(Extras.TRANSACTION, (data?.getSerializableExtra(Extras.TRANSACTION)) as? SaleTransaction)
                extras.putExtra(Extras.ORDER, (data?.getSerializableExtra(Extras.ORDER)) as? SaleOrder)
                extras.putExtra(Extras.PRODUCT, (data?.getSerializableExtra(Extras.PRODUCT)) as? ProductOffer)
                extras.putExtra(Extras.ANNOUNCEMENT, (data?.getSerializableExtra(Extras.ANNOUNCEMENT)) as? AnnouncementItem)
                extras.putExtra(Extras.PROMO_OPTIONS, (data?.getBooleanExtra(Extras.PROMO_OPTIONS, false)))
                // A finish with RESULT_OK and the copied extras is always requested first; a
                // non-OK result then requests RESULT_CANCELED with the raw returned data.
                setFinishRequested(false, Triple(Activity.RESULT_OK, extras,false))
                when (resultCode) {
                    Activity.RESULT_OK -> {

                    }
                    else -> setFinishRequested(false, Triple(Activity.RESULT_CANCELED, data, false))
                }
            }
            else -> {}
        }
    }

    fun onEndOrderProcessQuestionDecision(end: Boolean) {
        App.instance?.logEvent(
            EventType.ACTION,
            javaClass,
            "[onEndOrderProcessQuestionDecision] end -> $end"
        )
        // Main.immediate runs the block at once when already on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            // A bare RESULT_CANCELED is always requested first; if the user chose to end, a second
            // request follows with an Intent carrying the current order state.
            setFinishRequested(
                false,
                Triple(Activity.RESULT_CANCELED, null, null)
            )
            if (end) {
                val intent = Intent()
                intent.putExtra(Extras.PROMO_OPTIONS, promoOptions)
                intent.putExtra(Extras.TRANSACTION, saleTransaction)
                intent.putExtra(Extras.ORDER, saleOrder)
                intent.putExtra(Extras.PRODUCT, productItem)
                intent.putExtra(Extras.ANNOUNCEMENT, announcementItem)
                intent.putExtra(Extras.PAYMENT_FLOW_STATE, paymentFlowState)
                setFinishRequested(
                    false,
                    Triple(Activity.RESULT_CANCELED, intent, false)
                )
            }
        }
    }
}
