/*
 * Drives an order summary screen: it takes launch extras, loads either a plain order summary or a
 * promotion summary, and turns the buy button into a purchase or promotion payment request. All
 * inputs and results live in one immutable OrderSummaryViewState held in a StateFlow, and each
 * step replaces it with a copy. One-off outcomes such as navigation or error messages go out
 * through an event channel instead. onExtrasReceived must run first, since the loading and buying
 * methods read the offer id, promotion flag and promotion ids back from that state. For box
 * machine delivery, onDeliveryPointReceived must also supply a point before a purchase is sent.
 */
package pl.pritalia.activity.payment.summary

import android.util.Log
import androidx.lifecycle.ViewModel
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.R
import pl.pritalia.activity.payment.summary.OrderSummaryViewEvent.NavigatePaymentScreen
import pl.pritalia.activity.payment.summary.OrderSummaryViewEvent.ShowNetworkError
import pl.pritalia.data.model.order.PromotionOrderRequest
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.domain.usecase.product.BuyProductUseCase
import pl.pritalia.domain.usecase.summary.GetOrderSummaryUseCase
import pl.pritalia.domain.usecase.summary.GetPromotionSummaryUseCase
import pl.pritalia.domain.usecase.summary.PayPromotionOrderUseCase
import pl.pritalia.util.extension.withProgressBar
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt injects the collaborators, and the four use cases each return a DomainResponse that the
 * private methods split into Success and Failure branches.
 */
@HiltViewModel
class OrderSummaryViewModel @Inject constructor(
    private val getOrderSummaryUseCase: GetOrderSummaryUseCase,
    private val getPromotionSummaryUseCase: GetPromotionSummaryUseCase,
    private val buyProductUseCase: BuyProductUseCase,
    private val payPromotionOrderUseCase: PayPromotionOrderUseCase,
    private val appEventsLogger: AppEventsLogger
) : ViewModel() {

    /**
     * Every update copies the current value, so fields set by earlier calls survive later ones.
     */
    private val mutableState = MutableStateFlow(OrderSummaryViewState())
    val state = mutableState.asStateFlow()
    /**
     * A buffered channel read through receiveAsFlow hands each event to a single collector and
     * holds events sent while nothing collects, up to the buffer size, so one-shot navigation is
     * not replayed the way state is.
     */
    private val mutableEvent = Channel<OrderSummaryViewEvent>(Channel.BUFFERED)
    val event = mutableEvent.receiveAsFlow()

    fun onExtrasReceived(
        productOfferId: Int,
        isBoxMachineDelivery: Boolean,
        isPromoting: Boolean,
        promotions: IntArray?
    ) {
        // State is written before any fetch starts because getPromotionSummary and
        // getOrderSummaryDetails read the offer id and promotions back from state.value; a null
        // promotions array becomes an empty list.
        mutableState.value = mutableState.value.copy(
            productOfferId = productOfferId,
            isBoxMachineDelivery = isBoxMachineDelivery,
            isPromoting = isPromoting,
            promotions = promotions?.toList() ?: listOf()
        )
        // While the offer id still equals OrderSummaryViewState.INITIAL_ID no summary is
        // requested; otherwise isPromoting picks which of the two summaries to load.
        if (productOfferId != OrderSummaryViewState.INITIAL_ID) {
            if (isPromoting) {
                getPromotionSummary()
            } else {
                getOrderSummaryDetails()
            }
        }
    }

    fun onDeliveryPointReceived(deliveryPoint: DeliveryPointUI) {
        // onBuyNowClicked checks this stored point for box machine delivery, and buyNowLogic sends
        // its name.
        mutableState.value = mutableState.value.copy(deliveryPoint = deliveryPoint)
    }

    fun onBuyNowClicked() {
        // Box machine delivery goes through buyNowLogic once a point is set, even when isPromoting
        // is true; for example isBoxMachineDelivery true with deliveryPoint null emits
        // ShowGenericNetwork carrying the delivery point error string and makes no request.
        if (state.value.isBoxMachineDelivery) {
            if (state.value.deliveryPoint != null) {
                buyNowLogic()
            } else {
                // trySend posts the event without suspending, as this method runs outside a
                // coroutine.
                mutableEvent.trySend(
                    OrderSummaryViewEvent.ShowGenericNetwork(
                        R.string.activity_order_summary_delivery_point_error
                    )
                )
            }
        } else {
            if (state.value.isPromoting) {
                buyPromotionLogic()
            } else {
                buyNowLogic()
            }
        }
    }

    private fun buyPromotionLogic() {
        // The first argument writes isLoading into state, letting withProgressBar drive the
        // loading flag around the request block.
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val payPromotionOrderResponse = payPromotionOrderUseCase.invoke(
                state.value.productOfferId,
                PromotionOrderRequest(
                    state.value.promotions
                )
            )
            when (payPromotionOrderResponse) {
                is DomainResponse.Success -> {
                    payPromotionOrderResponse.data.let {
                        // A null payUrl sends NavigateMainActivity instead of opening payment, so
                        // a promotion order without a URL leads back to the main screen.
                        if (it.payUrl != null) {
                            mutableEvent.send(
                                NavigatePaymentScreen(
                                    it.payUrl,
                                    it.orderId,
                                    state.value.isPromoting
                                )
                            )
                        } else {
                            mutableEvent.send(OrderSummaryViewEvent.NavigateMainActivity)
                        }
                    }
                }
                is DomainResponse.Failure -> {
                    // On failure this logs and, when a message is present, sends a network error event.
                    Log.e("ORDER_SUMMARY", payPromotionOrderResponse.message.toString())
                    payPromotionOrderResponse.message?.let {
                        mutableEvent.send(ShowNetworkError(it))
                    }
                }
            }
        }
    }

    private fun buyNowLogic() {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val buyProductResponse =
                buyProductUseCase.invoke(state.value.productOfferId, state.value.deliveryPoint?.name.orEmpty())
            when (buyProductResponse) {
                is DomainResponse.Success -> {
                    buyProductResponse.data.let {
                        // The logged amount is orderSummary.decimalPrice divided by 100, in PLN;
                        // if no order summary has loaded yet, the amount argument is null.
                        appEventsLogger.logPurchase(
                            state.value.orderSummary?.let {
                                BigDecimal.valueOf(
                                    it.decimalPrice / 100
                                )
                            },
                            Currency.getInstance("PLN")
                        )
                        // The pair's first and second values fill the same positions that payUrl
                        // and orderId take in the promotion path.
                        mutableEvent.send(
                            NavigatePaymentScreen(
                                it.first,
                                it.second,
                                state.value.isPromoting
                            )
                        )
                    }
                }
                is DomainResponse.Failure -> {
                    Log.e("OrderSummaryViewModel", buyProductResponse.message.toString())
                    buyProductResponse.message?.let {
                        mutableEvent.send(ShowNetworkError(it))
                    }
                }
            }
        }
    }

    private fun getOrderSummaryDetails() {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val getOrderSummaryResponse = getOrderSummaryUseCase.invoke(
                state.value.productOfferId
            )
            when (getOrderSummaryResponse) {
                is DomainResponse.Success -> {
                    getOrderSummaryResponse.data.let {
                        // Only orderSummary is replaced, and buyNowLogic later reads it for the
                        // logged purchase amount.
                        mutableState.value = mutableState.value.copy(orderSummary = it)
                    }
                }
                is DomainResponse.Failure -> {
                    Log.e("OrderSummaryViewModel", getOrderSummaryResponse.message.toString())
                    getOrderSummaryResponse.message?.let {
                        mutableEvent.send(ShowNetworkError(it))
                    }
                }
            }
        }
    }

    private fun getPromotionSummary() {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val getPromotionsSummaryResponse = getPromotionSummaryUseCase.invoke(
                state.value.productOfferId,
                PromotionOrderRequest(
                    state.value.promotions
                )
            )
            when (getPromotionsSummaryResponse) {
                is DomainResponse.Success -> {
                    getPromotionsSummaryResponse.data.let {
                        mutableState.value = mutableState.value.copy(promotionSummary = it)
                    }
                }
                is DomainResponse.Failure -> {
                    // Unlike the other failure branches this one only logs, so a failed promotion
                    // summary shows no error to the user.
                    Log.e("ORDER_SUMMARY", getPromotionsSummaryResponse.message.toString())
                }
            }
        }
    }

    companion object {
        private const val TAG = "OrderSummaryViewModel"
    }

}
