/*
 * Drives a contact form screen: on creation it loads the topic list, then folds user actions into
 * one immutable ContactViewState exposed as a StateFlow. Every state change is a copy of the
 * current value. Sending needs a selected topic and a non-blank message. On success it emits a
 * one-off navigate-back event, and failures that carry a message emit snackbar events through
 * buffered channels read as flows.
 */
package pl.pritalia.ui.common.contact

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.model.ContactTopic
import pl.pritalia.domain.common.usecase.GetContactTopicListUseCase
import pl.pritalia.domain.common.usecase.SendContactFormUseCase
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val getContactTopicListUseCase: GetContactTopicListUseCase,
    private val sendContactFormUseCase: SendContactFormUseCase
) : ViewModel() {
    private val mutableViewState = MutableStateFlow(ContactViewState())
    val viewState = mutableViewState.asStateFlow()

    /**
     * A Channel rather than a StateFlow, so each event is consumed once; BUFFERED holds events
     * sent while nothing collects.
     */
    private val mutableNavEvent = Channel<NavEvent>(Channel.BUFFERED)
    val navEvent = mutableNavEvent.receiveAsFlow()

    private val mutableViewEvent = Channel<ViewEvent>(Channel.BUFFERED)
    val viewEvent = mutableViewEvent.receiveAsFlow()

    init {
        // Loads topics as soon as the view model is built; the indicator mirrors the flag it
        // receives into isLoading, which also disables the send button.
        withProgressBar(
            indicator = { mutableViewState.value = mutableViewState.value.copy(isLoading = it) },
            block = {
                when (val response = getContactTopicListUseCase()) {
                    is DomainResponse.Success -> {
                        mutableViewState.value = mutableViewState.value.copy(topics = response.data)
                    }
                    is DomainResponse.Failure -> {
                        // Failures without a message are dropped; trySend never suspends and fails
                        // instead of waiting when the buffer is full.
                        response.message?.let {
                            mutableViewEvent.trySend(ViewEvent.ShowSnackbar(it))
                        }
                    }
                    else -> {
                        //ignore
                    }
                }
            }
        )
    }

    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnMessageChanged -> onMessageChanged(action.input)
            UiAction.OnSendClicked -> onSendClicked()
            is UiAction.OnTopicSelected -> onTopicSelected(action.topic)
        }
    }

    private fun onTopicSelected(topic: ContactTopic) {
        mutableViewState.value = mutableViewState.value.copy(
            selectedTopic = topic
        )
    }

    private fun onMessageChanged(input: String) {
        // Over-limit input is rejected whole, not truncated: with the default 500, a 501-character
        // paste keeps the previous message.
        mutableViewState.value = mutableViewState.value.copy(
            message = input.takeIf { it.length <= viewState.value.messageLimit } ?: viewState.value.message
        )
    }

    private fun onSendClicked() {
        // These guards mirror buttonEnabled, so a missing topic or a blank message returns with no
        // request, but they do not check isLoading.
        val topicId = viewState.value.selectedTopic?.id ?: return
        val message = viewState.value.message.takeIf { it.isNotBlank() } ?: return

        // send suspends until the buffer has room, so the navigation event is not dropped on
        // success.
        withProgressBar(
            indicator = { mutableViewState.value = mutableViewState.value.copy(isLoading = it) },
            block = {
                when (val response = sendContactFormUseCase(topicId, message)) {
                    is DomainResponse.Success -> mutableNavEvent.send(NavEvent.NavigateBack)
                    is DomainResponse.Failure -> {
                        response.message?.let {
                            mutableViewEvent.trySend(ViewEvent.ShowSnackbar(it))
                        }
                    }
                    else -> {
                        //ignore
                    }
                }
            }
        )
    }

    sealed interface UiAction {
        data class OnTopicSelected(val topic: ContactTopic) : UiAction
        data class OnMessageChanged(val input: String) : UiAction
        object OnSendClicked : UiAction
    }

    sealed interface NavEvent {
        object NavigateBack : NavEvent
    }

    sealed interface ViewEvent {
        data class ShowSnackbar(val message: String) : ViewEvent
    }
}
