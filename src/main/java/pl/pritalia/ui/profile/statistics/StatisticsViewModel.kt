/*
 * Fetches account statistics once, when the view model is created, and publishes them through a
 * read-only state flow for the screen. The fetch runs inside withProgressBar, whose indicator
 * callback writes the loading flag into the state, and the block copies a successful result into
 * it.
 */
package pl.pritalia.ui.profile.statistics

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.profile.usecase.GetAccountStatisticsUseCase
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class StatisticsViewModel @Inject constructor(
    private val getAccountStatisticsUseCase: GetAccountStatisticsUseCase
) : ViewModel() {

    /**
     * Every update copies the current state, so only the named fields change and the rest are
     * kept.
     */
    private val mutableViewState = MutableStateFlow(StatisticsViewState())

    val viewState: StateFlow<StatisticsViewState> = mutableViewState.asStateFlow()

    init {
        withProgressBar(
            indicator = { isLoading ->
                mutableViewState.value = mutableViewState.value.copy(
                    isLoading = isLoading
                )
            },
            block = {
                val response = getAccountStatisticsUseCase.invoke()
                if (response is DomainResponse.Success)
                    mutableViewState.value = mutableViewState.value.copy(
                        isLoading = false,
                        statistics = response.data
                    )

                if (response is DomainResponse.Failure) {
                    // A failure is only logged; statistics stay null, so announcementsVisible
                    // stays true.
                    Log.e(
                        "STATISTICS_VIEW_MODEL",
                        "${response.code}: ${response.message}"
                    )
                }
            }
        )
    }
}
