package pl.pritalia.ui.conversations

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class AskForProductViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(AskForProductViewState())
    val viewState: StateFlow<AskForProductViewState> = mutableViewState.asStateFlow()

    init {
        // Extras from the Intent built by createIntent reach this SavedStateHandle under ARGS_KEY.
        // Without them the state keeps its defaults and no product fields are filled.
        savedStateHandle.get<AskForProductArgs>(AskForProductActivity.ARGS_KEY)?.let { args ->
            mutableViewState.value = mutableViewState.value.copy(
                productId = args.productId,
                imageUrl = args.imageUrl,
                productName = args.name,
                productPrice = args.price,
            )
        }
    }

    /**
     * Sealed, so the when in onUiAction covers every action without an else branch.
     */
    sealed interface UiAction {
        object OnSendClicked : UiAction
        object OnBackClicked : UiAction
        data class OnInputChanged(val input: String) : UiAction
    }

    fun onUiAction(action: UiAction) {
        when (action) {
            UiAction.OnBackClicked -> TODO()
            is UiAction.OnInputChanged -> onInputChanged(action.input)
            UiAction.OnSendClicked -> TODO()
        }
    }

    private fun onInputChanged(input: String) {
        // Each keystroke replaces the whole state through copy, so the product fields stay as they
        // were.
        mutableViewState.value = mutableViewState.value.copy(
            input = input
        )
    }
}
