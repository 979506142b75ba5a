/*
 * Keeps the sort screen's current choice in a state flow, seeded from saved state and changed by
 * UI actions. Views send UiAction values to onUiAction, which replaces the state with a copy
 * holding the new choice. viewState exposes the same flow read-only.
 */
package pl.pritalia.ui.product.search.sort

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SortViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val mutableViewState = MutableStateFlow(SortViewState())

    init {
        // A choice stored under SORT_ARGS preselects that option; when none is stored, the
        // selection stays null.
        val sortArgs = savedStateHandle.get<SortOption>("SORT_ARGS")
        if (sortArgs != null) {
            mutableViewState.value = mutableViewState.value.copy(selected = sortArgs)
        }
    }

    val viewState = mutableViewState.asStateFlow()

    fun onUiAction(action: UiAction) {
        when (action) {
            is UiAction.OnSortOptionSelected -> onSortOptionSelected(selected = action.selected)
            UiAction.OnClearClicked -> onClearClicked()
        }
    }

    private fun onSortOptionSelected(selected: SortOption) {
        mutableViewState.value = mutableViewState.value.copy(selected = selected)
    }

    private fun onClearClicked() {
        // Null means no sort, which toSortOrder and resolveDirection both map to null.
        mutableViewState.value = mutableViewState.value.copy(selected = null)
    }

    sealed interface UiAction {
        data class OnSortOptionSelected(val selected: SortOption) : UiAction

        object OnClearClicked : UiAction
    }
}
