/*
 * Drives the ask-for-price screen. Input edits are length-checked, formatted into the state and
 * validated after a 200 ms debounce. A submit sends the product id and the price in hundredths to
 * the use case. Screen state lives in one StateFlow, while one-off navigation and message events
 * go through a buffered channel.
 */
package pl.pritalia.ui.product.price

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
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
import kotlin.math.roundToLong
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.usecase.AskForPriceUseCase
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class AskForPriceViewModel @Inject constructor(
    private val askForPriceUseCase: AskForPriceUseCase,
    private val priceInputHelper: PriceInputHelper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutableState = MutableStateFlow(AskForPriceViewState())
    val state: StateFlow<AskForPriceViewState> = mutableState.asStateFlow()

    /**
     * A channel rather than a StateFlow, so each event is consumed once and not replayed; BUFFERED
     * lets trySend succeed while the buffer has room.
     */
    private val mutableViewEvent = Channel<ViewEvent>(Channel.BUFFERED)
    val viewEvent: Flow<ViewEvent> = mutableViewEvent.receiveAsFlow()

    private var debouncedErrorJob: Job? = null

    init {
        // If the key is missing, productId keeps its default 0.
        savedStateHandle.get<Int>("PRODUCT_ID_EXTRA")?.let {
            mutableState.value = mutableState.value.copy(productId = it)
        }
    }

    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnInputChanged -> onInputChanged(action.input)
            UiAction.OnAskClicked -> onAskClicked()
            UiAction.OnBackClicked -> onBackClicked()
        }
    }

    private fun onInputChanged(input: String) {
        // The limit is longer when a point is present: "123456" (6 > 5) is dropped, while
        // "12345.67" (8) is accepted. Rejected input leaves the state and validation untouched.
        val maximumInputLength = if (input.contains(POINT)) MAXIMUM_WITH_POINT_INPUT_LENGTH else MAXIMUM_NO_POINT_INPUT_LENGTH
        if (input.length > maximumInputLength) return

        mutableState.value = mutableState.value.copy(input = priceInputHelper.format(input))
        // Validation runs on the raw input, while the state stores the helper's formatted text.
        validatePrice(input)
    }

    private fun validatePrice(input: String) {
        // Cancelling the previous job means only the last edit within 200 ms writes
        // validationResult, so buttonEnabled lags behind typing by that delay.
        debouncedErrorJob?.cancel()
        debouncedErrorJob = viewModelScope.launch {
            delay(VALIDATION_DELAY)
            mutableState.value =
                mutableState.value.copy(validationResult = priceInputHelper.validate(input))
        }
    }

    private fun onAskClicked() {
        // Parses the stored, formatted input; unparseable text ends the click with no request and
        // no event.
        val price = state.value.input.toDoubleOrNull() ?: return
        withProgressBar(
            { mutableState.value = mutableState.value.copy(isLoading = it) },
            {
                val result = askForPriceUseCase(
                    state.value.productId,
                    price.times(100).roundToLong()
                )
                when (result) {
                    is DomainResponse.Success<*, *> -> {
                        mutableViewEvent.send(ViewEvent.ShowSuccessMessage("Pomyślnie wysłano propozycję ceny."))
                        // The success message is queued before NavigateBack, so the collector
                        // receives it first.
                        mutableViewEvent.send(ViewEvent.NavigateBack)
                    }
                    is DomainResponse.Failure<*, *> -> {
                        mutableViewEvent.send(ViewEvent.ShowErrorMessage("${result.code}: ${result.message}"))
                    }
                }
            }
        )
    }

    private fun onBackClicked() {
        // trySend does not suspend, so it can be called from this plain function; its result is
        // ignored.
        mutableViewEvent.trySend(ViewEvent.NavigateBack)
    }

    override fun onCleared() {
        super.onCleared()
        debouncedErrorJob = null
    }

    interface UiAction {
        data class OnInputChanged(val input: String) : UiAction
        object OnAskClicked : UiAction
        object OnBackClicked : UiAction
    }

    interface ViewEvent {
        object NavigateBack : ViewEvent
        data class ShowErrorMessage(val message: String) : ViewEvent
        data class ShowSuccessMessage(val message: String) : ViewEvent
    }

    private companion object {
        const val POINT = "."
        const val MAXIMUM_NO_POINT_INPUT_LENGTH = 5
        const val MAXIMUM_WITH_POINT_INPUT_LENGTH = 8
        const val VALIDATION_DELAY = 200L
    }
}
