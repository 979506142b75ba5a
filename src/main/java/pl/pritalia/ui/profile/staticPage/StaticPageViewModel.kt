/*
 * Loads a static page for a page type taken from saved state, and exposes it to the UI as a state
 * flow and a one-shot event channel. On init, a type stored under "PAGE_TYPE_EXTRA" is copied into
 * the state and then fetched; without it nothing loads until the privacy-policy action sets a
 * type. Each fetch reads the type from the current state and reports loading through the indicator
 * callback. It then writes a cleaned title and the content on success, or sends an error snackbar
 * event on failure.
 */
package pl.pritalia.ui.profile.staticPage

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.model.StaticPageType
import pl.pritalia.domain.common.usecase.GetStaticPageUseCase
import pl.pritalia.ui.util.utils.extensions.capitalizeFirstChar
import pl.pritalia.ui.util.utils.extensions.removeTitleSeparators
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class StaticPageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getStaticPageUseCase: GetStaticPageUseCase
) : ViewModel() {

    /**
     * Updated only by copying the current value, so fields not named in a copy keep what they
     * held.
     */
    private val mutableViewState = MutableStateFlow(StaticPageViewState())
    val viewState: StateFlow<StaticPageViewState> = mutableViewState.asStateFlow()

    /**
     * Buffered, so events sent while no collector is active are kept; receiveAsFlow delivers each
     * event to one collector only.
     */
    private val mutableViewEvent = Channel<ViewEvent>(Channel.BUFFERED)
    val viewEvent: Flow<ViewEvent> = mutableViewEvent.receiveAsFlow()

    init {
        savedStateHandle.get<StaticPageType>("PAGE_TYPE_EXTRA")?.let { type ->
            mutableViewState.value = viewState.value.copy(type = type)
            getStaticPage()
        }
    }

    fun onUiAction(action: UiAction) {
        when (action) {
            UiAction.OnPrivacyPolicyClicked -> onPrivacyPolicyClicked()
            // Refresh refetches whatever type is currently in state, including one set by the
            // privacy-policy action.
            UiAction.OnRefreshClicked -> getStaticPage()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun getStaticPage() {
        // Returns early when no type has been set yet.
        val type = viewState.value.type ?: return
        withProgressBar(
            indicator = { isLoading ->
                mutableViewState.value = viewState.value.copy(isLoading = isLoading)
            },
            block = {
                val response = getStaticPageUseCase(type)
                if (response is DomainResponse.Success) {
                    // A null title becomes an empty string.
                    mutableViewState.value = viewState.value.copy(
                        title = response.data.title?.removeTitleSeparators()?.capitalizeFirstChar()
                            .orEmpty(),
                        content = response.data.content
                    )
                }
                if (response is DomainResponse.Failure) {
                    val event = ViewEvent.ShowErrorSnackbar(
                        message = "Coś poszło nie tak."
                    )
                    mutableViewEvent.send(event)
                }
            }
        )
    }

    private fun onPrivacyPolicyClicked() {
        // The type must be stored first, because getStaticPage reads it from state.
        mutableViewState.value = viewState.value.copy(
            type = StaticPageType.TERMS_CONDITIONS_AND_PRIVACY_POLICY
        )
        getStaticPage()
    }

    interface UiAction {
        object OnPrivacyPolicyClicked : UiAction
        object OnRefreshClicked : UiAction
    }

    interface ViewEvent {
        data class ShowErrorSnackbar(val message: String) : ViewEvent
    }
}
