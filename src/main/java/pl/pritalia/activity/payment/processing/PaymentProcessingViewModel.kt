/*
 * Waits for an order's payment to complete by fetching the order repeatedly and reports the
 * outcome as one-off events. The init block starts a polling job and a five-minute timeout job.
 * Each poll runs getOrder, which reads the order id and flags that onExtrasReceive put into state.
 * A paid or finished status emits OpenPaymentSummary, while a failed fetch or the timeout emits
 * OpenPaymentError.
 */
package pl.pritalia.activity.payment.processing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.pritalia.data.model.order.OrderDetailsNetwork
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.usecase.order.GetOrderUseCase
import pl.pritalia.util.extension.launchPeriodic
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PaymentProcessingViewModel @Inject constructor(
    private val getOrderUseCase: GetOrderUseCase
) : ViewModel() {

    companion object {
        const val TAG = "PaymentProcessingViewModel"
    }

    /**
     * Holds the order id and payment flags, with orderId 0 until onExtrasReceive copies in the
     * real values.
     */
    private val mutableState = MutableStateFlow(PaymentProcessingViewState())
    val state: StateFlow<PaymentProcessingViewState> = mutableState.asStateFlow()

    /**
     * The buffered channel gives each event to a single collector, and trySend drops an event
     * instead of suspending when the buffer is full.
     */
    private val mutableEvent = Channel<PaymentProcessingViewEvent>(Channel.BUFFERED)
    val event: Flow<PaymentProcessingViewEvent> = mutableEvent.receiveAsFlow()

    /**
     * These jobs are fields so that getOrder, the timeout and onCleared can cancel each other's
     * work.
     */
    var refreshJob: Job? = null
    var timeoutJob: Job? = null

    init {
        // Polls the order status until it is paid or the request fails.
        refreshJob = viewModelScope.launchPeriodic(2000L) {
            delay(2000)
            getOrder()
        }

        // Gives up waiting for the payment after five minutes.
        timeoutJob = viewModelScope.launch {
            delay(300000)
            refreshJob?.cancel()
            mutableEvent.trySend(PaymentProcessingViewEvent.OpenPaymentError)
        }

        viewModelScope.launch {
            refreshJob?.start()
            timeoutJob?.start()
        }
    }

    fun onExtrasReceive(
        orderId: Int,
        isBasketPayment: Boolean,
        isPromotion: Boolean,
        isAnnoucement: Boolean
    ) {
        // Copies from the current state, so only these four fields change.
        mutableState.value = state.value.copy(
            orderId = orderId,
            isBasketPayment = isBasketPayment,
            isPromotion = isPromotion,
            isAnnoucement = isAnnoucement
        )
    }

    private suspend fun getOrder() {
        // Reads orderId on every poll, so a later onExtrasReceive call takes effect on the next
        // request.
        val result = getOrderUseCase.invoke(state.value.orderId)
        if (result is DomainResponse.Success) {
            result.data.let { order ->
                if (order.status == OrderDetailsNetwork.OrderStatusNetwork.paid || order.status == OrderDetailsNetwork.OrderStatusNetwork.finished) {
                    // Polling and the timeout stop once this event is sent. send suspends while
                    // the buffer is full.
                    timeoutJob?.cancel()
                    mutableEvent.send(
                        PaymentProcessingViewEvent.OpenPaymentSummary(
                            false,
                            state.value.isBasketPayment,
                            state.value.isPromotion,
                            state.value.isAnnoucement
                        )
                    )
                    refreshJob?.cancel()
                }
            }
        }
        // A failed fetch ends polling at once, with no retry.
        if (result is DomainResponse.Failure) {
            refreshJob?.cancel()
            mutableEvent.trySend(PaymentProcessingViewEvent.OpenPaymentError)
        }
    }

    /**
     * Stops polling when the ViewModel is destroyed; the framework also cancels viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
        refreshJob = null
    }
}
