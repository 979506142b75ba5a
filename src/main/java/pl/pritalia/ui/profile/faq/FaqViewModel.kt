/*
 * Loads the FAQ list once, when the view model is created, and exposes it as read-only state.
 * withProgressBar hands loading flags to the indicator lambda, which copies them into isLoading
 * while the use case runs.
 */
package pl.pritalia.ui.profile.faq

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.usecase.GetFaqUseCase
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class FaqViewModel @Inject constructor(
    private val getFaqUseCase: GetFaqUseCase
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(FaqViewState())
    val viewState: StateFlow<FaqViewState> = mutableViewState.asStateFlow()

    init {
        withProgressBar(
            indicator = { mutableViewState.value = mutableViewState.value.copy(isLoading = it) }
        ) {
            // On Failure the state keeps its previous content, empty at first, so the screen shows
            // no entries and no error.
            when (val response = getFaqUseCase()) {
                is DomainResponse.Success -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        content = response.data
                    )
                }
                is DomainResponse.Failure -> Unit
            }
        }
    }
}
