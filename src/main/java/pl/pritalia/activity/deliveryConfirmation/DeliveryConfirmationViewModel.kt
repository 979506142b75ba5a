/*
 * Runs the screen for confirming how a basket in a message thread will be shipped, and for
 * chatting in that thread. UI-facing calls and the loads started in init change one
 * MutableStateFlow, which is exposed read-only as state. One-off UI actions (errors, navigation,
 * scrolling, clearing input) travel through a buffered Channel exposed as event. Each network call
 * runs inside withProgressBar, which flips a loading flag in state. Shipping confirmation turns
 * the selected DeliveryType into a ConfirmShippingRequest, validating it first only for the Other
 * type.
 */
package pl.pritalia.activity.deliveryConfirmation

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log

import androidx.lifecycle.ViewModel

import javax.inject.Inject
import kotlin.math.roundToInt

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import pl.pritalia.R
import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper
import pl.pritalia.data.model.basket.ConfirmShippingRequest
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.DeliveryType
import pl.pritalia.domain.model.product.PackageSize
import pl.pritalia.domain.usecase.basket.ConfirmShippingUseCase
import pl.pritalia.domain.usecase.common.GetForbiddenWordsUseCase
import pl.pritalia.domain.usecase.messaging.GetThreadMessagesUseCase
import pl.pritalia.domain.usecase.messaging.SendMessageUseCase
import pl.pritalia.domain.usecase.product.GetBoxMachineChoicesMethodsUseCase
import pl.pritalia.domain.usecase.product.GetSingleProductUseCase
import pl.pritalia.domain.validator.InputValidationResult
import pl.pritalia.domain.validator.InputValidator
import pl.pritalia.util.extension.withProgressBar

/**
 * Both priceValidator and messageValidator are InputValidator instances: price checks use
 * validatePrice and message checks use validateMessage.
 */
@HiltViewModel
class DeliveryConfirmationViewModel @Inject constructor(
    private val getBoxMachineChoicesMethodsUseCase: GetBoxMachineChoicesMethodsUseCase,
    private val getThreadMessagesUseCase: GetThreadMessagesUseCase,
    private val getForbiddenWordsUseCase: GetForbiddenWordsUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val confirmShippingUseCase: ConfirmShippingUseCase,
    private val getSingleProductUseCase: GetSingleProductUseCase,
    private val priceValidator: InputValidator,
    private val mapper: ProductCompatibilityMapper,
    private val messageValidator: InputValidator,
) : ViewModel() {

    /**
     * Only this ViewModel writes the state, always through update, so each change is applied to
     * the latest value.
     */
    private val mutableState = MutableStateFlow(DeliveryConfirmationViewState())
    val state: StateFlow<DeliveryConfirmationViewState> = mutableState.asStateFlow()

    /**
     * A BUFFERED channel keeps events sent while no collector is active, and receiveAsFlow hands
     * each event to a single collector, so events are not replayed.
     */
    private val mutableEvent = Channel<DeliveryConfirmationViewEvent>(Channel.BUFFERED)
    val event: Flow<DeliveryConfirmationViewEvent> = mutableEvent.receiveAsFlow()


    /**
     * Box-machine choices, forbidden words and thread messages load one after another in a single
     * progress block; a failure in one step does not stop the later steps.
     */
    init {
        withProgressBar(
            indicator = { isLoading ->
                mutableState.update { it.copy(isLoading = isLoading) }
            }
        ) {
            when (val boxMethodsResult = getBoxMachineChoicesMethodsUseCase()) {
                is DomainResponse.Success -> mutableState.update {
                    // Null data is stored as an empty list, so the choices in state are never null
                    // after a successful load.
                    it.copy(boxMachineChoices = boxMethodsResult.data ?: listOf())
                }
                is DomainResponse.Failure -> {
                    // A box-choice failure bypasses onNetworkError: its message is shown whatever
                    // the status code, and a null message shows nothing.
                    boxMethodsResult.message?.let { message ->
                        mutableEvent.send(DeliveryConfirmationViewEvent.ShowNetworkError(message = message))
                    }
                }
            }
            when (val forbiddenWordsResult = getForbiddenWordsUseCase()) {
                is DomainResponse.Success -> mutableState.update {
                    it.copy(forbiddenWords = forbiddenWordsResult.data)
                }
                is DomainResponse.Failure -> onNetworkError(
                    errorCode = forbiddenWordsResult.code,
                    networkError = forbiddenWordsResult.message
                )
            }

            getThreadMessages()
        }
    }

    /**
     * Reads threadId from state at call time. It runs from init and again after a message is sent
     * successfully, and on success it also asks the UI to scroll to the newest message.
     */
    private suspend fun getThreadMessages() {
        val threadDetailsResult = getThreadMessagesUseCase.invoke(state.value.threadId)
        when (threadDetailsResult) {
            is DomainResponse.Success -> {
                mutableState.update {
                    it.copy(threadDetails = threadDetailsResult.data)
                }
                mutableEvent.send(DeliveryConfirmationViewEvent.ScrollToEnd)
            }
            is DomainResponse.Failure -> {
                threadDetailsResult.message?.let { message ->
                    mutableEvent.send(DeliveryConfirmationViewEvent.ShowNetworkError(message = message))
                }
            }
        }
    }

    fun onThreadIdReceived(threadId: Long) {
        mutableState.update {
            it.copy(threadId = threadId)
        }
    }

    fun onProductDetailsClicked(position: Int) {
        // Null-safe only for missing thread details, shipping or items; position must be a valid
        // index into items, because get on a list throws when out of range.
        val productId = state.value.threadDetails?.messageBasketShipping?.items?.get(position)?.id
        productId?.let {
            getProduct(it.toLong())
        }
    }

    /**
     * On success, the fetched product is passed through the mapper with its own isFavorite flag
     * and sent as a navigation event.
     */
    private fun getProduct(productId: Long) {
        withProgressBar(indicator = { isLoading ->
            mutableState.update { it.copy(isLoading = isLoading) }
        }) {
            val getProductResult = getSingleProductUseCase(id = productId)
            when (getProductResult) {
                is DomainResponse.Success -> {
                    val product = mapper.mapProduct(
                        product = getProductResult.data,
                        isFavorite = getProductResult.data.isFavorite
                    )
                    mutableEvent.send(DeliveryConfirmationViewEvent.NavigateProductDetails(product = product))
                }
                is DomainResponse.Failure -> onNetworkError(
                    errorCode = getProductResult.code,
                    networkError = getProductResult.message
                )
            }

        }
    }

    fun onDeliverySelected(delivery: DeliveryType) {
        mutableState.update {
            it.copy(selectedDelivery = delivery)
        }
    }

    /**
     * Precondition: selectedDelivery must already be DeliveryType.Other, or the cast throws. The
     * copy keeps the current price and replaces only the name.
     */
    fun onOtherDeliveryNameChanged(name: String) {
        val delivery =
            (mutableState.value.selectedDelivery as DeliveryType.Other).copy(deliveryName = name)

        mutableState.update {
            it.copy(
                selectedDelivery = delivery
            )
        }
    }

    fun onOtherDeliveryCostChanged(cost: String) {
        val delivery = (mutableState.value.selectedDelivery as DeliveryType.Other).copy(
            price = if (cost.isNotEmpty())
                cost.toDouble().times(100).roundToInt()
            else INITIAL_PRICE
        )

        mutableState.update {
            it.copy(
                selectedDelivery = delivery
            )
        }
    }

    fun onOfferExpiredRadioButton() {
        mutableState.update {
            it.copy(
                selectedDelivery = DeliveryType.UnavailableAllProducts
            )
        }
    }

    fun onOfferPartiallyExpiredRadioButton() {
        mutableState.update {
            it.copy(
                selectedDelivery = DeliveryType.UnavailableSomeProduct
            )
        }
    }

    /**
     * Editing clears any earlier validation error so that it does not stay on screen while the
     * user types.
     */
    fun onMessageInputChange(message: String) {
        mutableState.update { it.copy(messageInput = message, messageError = null) }
    }

    /**
     * sendMessageEnabled is a property of the view state; sending is ignored while it is false.
     */
    fun onSendMessageClicked() {
        if (state.value.sendMessageEnabled) {
            sendMessage()
        }
    }

    /**
     * Only the Other delivery type is validated here; every other selection is sent as it stands.
     */
    fun onConfirmShippingClicked() {
        if (state.value.selectedDelivery is DeliveryType.Other) {
            if (validateOtherDelivery()) {
                confirmShipping()
            }
        } else {
            confirmShipping()
        }
    }

    /**
     * The request body is built before the shipping id is checked, so a null selection throws in
     * resolveDelivery even when there are no thread details. The id sent is the basket shipping
     * id, not threadId.
     */
    private fun confirmShipping() {
        withProgressBar(indicator = { isLoading ->
            mutableState.update {
                it.copy(isLoading = isLoading)
            }
        }) {
            val body = resolveDelivery(delivery = state.value.selectedDelivery)
            val threadId =
                state.value.threadDetails?.messageBasketShipping?.id ?: return@withProgressBar
            val result = confirmShippingUseCase(shippingId = threadId, request = body)
            when (result) {
                is DomainResponse.Success -> {
                    mutableEvent.send(DeliveryConfirmationViewEvent.NavigateBack)
                }
                is DomainResponse.Failure -> {
                    onNetworkError(errorCode = result.code, networkError = result.message)
                }
            }
        }
    }

    /**
     * Validation runs before any network call. An invalid message only sets messageError and
     * returns.
     */
    private fun sendMessage() {
        if (!validateMessage(state.value.messageInput)) return

        // This toggles isMessageSending rather than isLoading.
        withProgressBar(indicator = { isLoading ->
            mutableState.update {
                it.copy(isMessageSending = isLoading)
            }
        }) {
            val sendMessageResult = sendMessageUseCase.invoke(
                state.value.threadId,
                state.value.messageInput
            )
            when (sendMessageResult) {
                is DomainResponse.Success -> {
                    // The thread is reloaded before the input is cleared. The input is cleared
                    // both in state and through ClearMessageInput so that the UI text field
                    // empties too.
                    getThreadMessages()
                    mutableState.update {
                        it.copy(messageInput = "")
                    }
                    mutableEvent.send(DeliveryConfirmationViewEvent.ClearMessageInput)
                }
                is DomainResponse.Failure -> {
                    onNetworkError(
                        errorCode = sendMessageResult.code,
                        networkError = sendMessageResult.message
                    )
                }
            }
        }
    }

    /**
     * Translates the selection into request fields. BoxMachine sends "inpost" with its package
     * size as the choice, Other sends its custom name and its price in hundredths, PersonalOnly
     * sends only the method name, and both unavailable types send just their flag with no method.
     */
    private fun resolveDelivery(delivery: DeliveryType?): ConfirmShippingRequest {
        return when (delivery) {
            is DeliveryType.BoxMachine -> {
                ConfirmShippingRequest(
                    methodName = "inpost",
                    choiceName = when (delivery.packageSize) {
                        PackageSize.SMALL -> "small"
                        PackageSize.MEDIUM -> "medium"
                        PackageSize.LARGE -> "large"
                    }
                )
            }
            is DeliveryType.Other -> {
                ConfirmShippingRequest(
                    methodName = "other",
                    customName = delivery.deliveryName,
                    customPrice = delivery.price
                )
            }
            DeliveryType.PersonalOnly -> {
                ConfirmShippingRequest(
                    methodName = "personalOnly"
                )
            }
            DeliveryType.UnavailableAllProducts -> {
                ConfirmShippingRequest(unavailableAllProducts = true)
            }
            DeliveryType.UnavailableSomeProduct -> {
                ConfirmShippingRequest(unavailableSomeProduct = true)
            }
            null -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The price passed to validatePrice is the stored integer, so the validator sees "1250" rather
     * than "12.50". The smart cast works because currentState is a local snapshot.
     */
    private fun validateOtherDelivery(): Boolean {
        val currentState = state.value

        if (currentState.selectedDelivery is DeliveryType.Other) {
            // Validate price
            val priceValidationResult = priceValidator.validatePrice(
                currentState.selectedDelivery.price.toString()
            )

            // Update state with validation results
            mutableState.update {
                it.copy(
                    otherDeliveryNameError = currentState.selectedDelivery.deliveryName.isEmpty(),
                    otherDeliveryPriceError = if (priceValidationResult is InputValidationResult.Valid) null
                    else priceValidationResult
                )
            }
        }

        // This reads the error fields after the update. When the selection is not Other, it
        // returns whatever errors were stored earlier.
        return !state.value.otherDeliveryNameError &&
                state.value.otherDeliveryPriceError == null
    }

    /**
     * Stores the error result or clears it, and returns whether the message passed, checking it
     * against the forbidden words loaded in init.
     */
    private fun validateMessage(input: String): Boolean {
        val result = messageValidator.validateMessage(
            input = input,
            forbiddenWords = state.value.forbiddenWords
        )

        mutableState.update {
            it.copy(
                messageError = if (result !is InputValidationResult.Valid) {
                    result
                } else {
                    null
                }
            )
        }

        return result is InputValidationResult.Valid
    }

    /**
     * Status 500 and above shows a generic string resource, and 400–499 shows the server message
     * when there is one. For example, 503 gives the generic text, while 404 with a null message is
     * only logged. Codes below 400 show nothing. trySend is used because this function does not
     * suspend, and its result is ignored.
     */
    private fun onNetworkError(errorCode: Int, networkError: String?) {
        when {
            errorCode >= 500 -> {
                mutableEvent.trySend(
                    DeliveryConfirmationViewEvent.ShowGenericError(
                        message = R.string.error_default_try_again_in_a_moment
                    )
                )
            }

            errorCode in 400..499 && networkError != null -> {
                mutableEvent.trySend(DeliveryConfirmationViewEvent.ShowNetworkError(message = networkError))
            }
        }
        // Logs every call, writing "null" when there is no message.
        Log.e(TAG, networkError.toString())
    }

    companion object {
        private const val TAG = "DeliveryConfirmationViewModel"
        /**
         * Price stored when the Other cost field is emptied.
         */
        private const val INITIAL_PRICE = 0
    }
}
