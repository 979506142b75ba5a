/*
 * Connects a payment web page to its screen. onExtrasReceived stores the order data in a StateFlow
 * and queues a LoadUrl event. Each redirect then goes to onRedirect, which, on the thank-you path,
 * emits a navigation event built from that stored data. Events go through a buffered Channel
 * exposed with receiveAsFlow, so each event reaches one collector and can queue up before anyone
 * collects.
 */
package pl.pritalia.activity.payment.browser

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.util.extension.printLog
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PaymentBrowserViewModel @Inject constructor() : ViewModel() {

    companion object {
        const val PAYMENT_SUCCEEDED = "/payment/thank-you-page"
        const val ERROR = "/trnResult"
    }


    private val mutableState: MutableStateFlow<PaymentBrowserViewState> =
        MutableStateFlow(PaymentBrowserViewState())
    val state: StateFlow<PaymentBrowserViewState> = mutableState.asStateFlow()

    /**
     * trySend on this buffered channel never suspends; its result is ignored, so an event is
     * dropped if the buffer is full or the channel is closed.
     */
    private val mutableEvent = Channel<PaymentBrowserViewEvent>(Channel.BUFFERED)
    val event: Flow<PaymentBrowserViewEvent> = mutableEvent.receiveAsFlow()

    fun onExtrasReceived(
        paymentUrl: String,
        orderId: Int,
        isBasketPayment: Boolean,
        isPromotion: Boolean,
        isAnnoucement : Boolean
    ) {
        mutableEvent.trySend(PaymentBrowserViewEvent.LoadUrl(paymentUrl))
        // copy replaces only the four payment fields and keeps the current isLoading value.
        mutableState.value = mutableState.value.copy(
            orderId = orderId,
            isBasketPayment = isBasketPayment,
            isPromotion = isPromotion,
            isAnnoucement = isAnnoucement
        )
    }

    fun onRedirect(url: String): Boolean {
        url.printLog("REDIRECT_URL")
        when {
            url.contains(PAYMENT_SUCCEEDED) -> {
                mutableEvent.trySend(
                    PaymentBrowserViewEvent.NavigatePaymentProcessing(
                        orderId = state.value.orderId,
                        isBasketPayment = state.value.isBasketPayment,
                        isPromotion = state.value.isPromotion,
                        isAnnoucement  = state.value.isAnnoucement
                    )
                )
            }
        }
        return url.contains(PAYMENT_SUCCEEDED)
    }

}
