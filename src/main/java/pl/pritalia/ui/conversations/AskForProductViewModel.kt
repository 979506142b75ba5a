/*
 * Holds the ask-for-product screen state in a StateFlow seeded from the args in the
 * SavedStateHandle. On creation with args, it copies the product fields, remembers the
 * conversation id and loads the thread's messages. Typing replaces the input. Sending posts the
 * input, then clears it and appends the returned message. Both requests pass withProgressBar an
 * indicator that writes isLoading into the state, and they log failures instead of showing them.
 */
package pl.pritalia.ui.conversations

import android.util.Log
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.domain.conversations.useCase.GetThreadDetailsUseCase
import pl.pritalia.domain.conversations.useCase.SendMessageUseCase
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class AskForProductViewModel @Inject constructor(
    private val getThreadDetailsUseCase: GetThreadDetailsUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(AskForProductViewState())
    val viewState: StateFlow<AskForProductViewState> = mutableViewState.asStateFlow()

    /** The buyer's thread with the seller about the product, as asking for it answered. */
    private var conversationId = 0

    init {
        // Without args nothing is loaded, conversationId stays 0 and the state keeps its defaults.
        savedStateHandle.get<AskForProductArgs>(AskForProductActivity.ARGS_KEY)?.let { args ->
            mutableViewState.value = mutableViewState.value.copy(
                productId = args.productId,
                imageUrl = args.imageUrl,
                productName = args.name,
                productPrice = args.price,
            )
            // This must be set before loadMessages, which sends it with the thread request.
            conversationId = args.conversationId
            loadMessages()
        }
    }

    sealed interface UiAction {
        object OnSendClicked : UiAction
        object OnBackClicked : UiAction
        data class OnInputChanged(val input: String) : UiAction
    }

    fun onUiAction(action: UiAction) {
        when (action) {
            UiAction.OnBackClicked -> TODO()
            is UiAction.OnInputChanged -> onInputChanged(action.input)
            UiAction.OnSendClicked -> onSendClicked()
        }
    }

    private fun onInputChanged(input: String) {
        mutableViewState.value = mutableViewState.value.copy(
            input = input
        )
    }

    private fun loadMessages() {
        withProgressBar(indicator = { isLoading -> mutableViewState.value = mutableViewState.value.copy(isLoading = isLoading) }) {
            val response = getThreadDetailsUseCase(conversationId)
            if (response is DomainResponse.Success) {
                // Only messages is replaced, so the product fields and the current input are kept.
                mutableViewState.value = mutableViewState.value.copy(messages = response.data.messages)
            }
            // On failure the existing messages stay as they are, and only the code and message are
            // logged.
            if (response is DomainResponse.Failure) {
                Log.e("MODULE_CONVERSATIONS", "${response.code}: ${response.message}")
            }
        }
    }

    /** A blank input is not sent, as the send icon's outline colour shows. */
    private fun onSendClicked() {
        val input = mutableViewState.value.input
        if (input.isBlank()) return
        withProgressBar(indicator = { isLoading -> mutableViewState.value = mutableViewState.value.copy(isLoading = isLoading) }) {
            val response = sendMessageUseCase(conversationId, input)
            if (response is DomainResponse.Success) {
                // State is re-read after the request, so changes made while it ran are kept. Input
                // is cleared even if it was edited meanwhile.
                val value = mutableViewState.value
                // For example, messages [a, b] plus the returned c become [a, b, c].
                mutableViewState.value = value.copy(input = "", messages = value.messages + response.data)
            }
            // On failure the typed input stays in the state, and the error is only logged.
            if (response is DomainResponse.Failure) {
                Log.e("MODULE_CONVERSATIONS", "${response.code}: ${response.message}")
            }
        }
    }
}
