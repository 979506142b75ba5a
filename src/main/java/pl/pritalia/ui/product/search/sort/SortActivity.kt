/*
 * Shows a screen for choosing one of four product sort orders and returns the choice to the screen
 * that started it. A caller builds the start intent with createIntent, which puts the current
 * option under SORT_ARGS. The Hilt-provided SortViewModel exposes viewState, and its selected
 * field decides which radio button is checked. Taps and the clear action go back to the view model
 * as UiAction values. Accepting wraps viewState.selected in AppliedFilters under SORT_RESULT, sets
 * RESULT_OK and finishes.
 */
package pl.pritalia.ui.product.search.sort

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.search.AppliedFilters
import pl.pritalia.ui.util.components.Radio
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.components.buttons.SecondaryButton
import pl.pritalia.ui.util.theme.PritaliaTheme

/**
 * Hilt injection into this activity is what lets hiltViewModel below build SortViewModel with its
 * dependencies.
 */
@AndroidEntryPoint
class SortActivity : Hilt_SortActivity() {

    companion object {

        /**
         * SORT_ARGS keys the incoming option, while SORT_RESULT keys the outgoing AppliedFilters,
         * so callers read the result under a different key than the one they sent.
         */
        const val SORT_ARGS = "SORT_ARGS"
        const val SORT_RESULT = "SORT_RESULT"

        /**
         * A null sortOption is still stored as an extra under SORT_ARGS, so a reader of that key
         * must handle null.
         */
        fun createIntent(context: Context, sortOption: SortOption?): Intent {
            return Intent(context, SortActivity::class.java).putExtra(SORT_ARGS, sortOption)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                // The view model is scoped to this activity, so it and its state outlive
                // recompositions and configuration changes.
                val viewModel = hiltViewModel<SortViewModel>()
                // Each new value emitted by viewState triggers recomposition, which re-evaluates
                // the checked flags and the value captured by the accept button.
                val viewState by viewModel.viewState.collectAsState()
                Scaffold(
                    topBar = {
                        ArrowBackTopBar(
                            "Sortuj",
                            {
                                // The clear action only sends OnClearClicked, and any change to
                                // selected comes back through viewState.
                                Text(
                                    modifier = Modifier
                                        .padding(end = 10.dp)
                                        .clickable {
                                            viewModel.onUiAction(SortViewModel.UiAction.OnClearClicked)
                                        },
                                    color = MaterialTheme.colorScheme.secondary,
                                    style = MaterialTheme.typography.bodyMedium,
                                    text = "Wyczyść",
                                )
                            },
                            {
                                // Going back finishes without calling setResult here, so the
                                // caller gets Android's default RESULT_CANCELED and no SORT_RESULT
                                // extra.
                                onBackPressedDispatcher.onBackPressed()
                            }
                        )
                    }
                ) { paddingValues ->
                    SortScreen(
                        modifier = Modifier.padding(paddingValues),
                        viewState = viewState,
                        onUiAction = viewModel::onUiAction,
                    )
                }
            }
        }
    }

    /**
     * Stateless apart from its inputs: it reads viewState and reports every user choice through
     * onUiAction, leaving state changes to the view model.
     */
    @Composable
    fun SortScreen(
        modifier: Modifier,
        viewState: SortViewState,
        onUiAction: (SortViewModel.UiAction) -> Unit,
    ) {
        // SpaceBetween pins the radio group to the top and the accept button to the bottom of the
        // available height.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // selectableGroup marks the radios as one group for accessibility services.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectableGroup(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each checked flag is a type test on selected, so at most one radio is checked,
                // and none is checked when selected is null.
                Radio(
                    checked = viewState.selected is SortOption.PriceAsc,
                    onCheckedChange = {
                        onUiAction(
                            SortViewModel.UiAction.OnSortOptionSelected(SortOption.PriceAsc)
                        )
                    },
                    text = "Od najtańszych",
                )
                Radio(
                    checked = viewState.selected is SortOption.PriceDesc,
                    onCheckedChange = {
                        onUiAction(
                            SortViewModel.UiAction.OnSortOptionSelected(SortOption.PriceDesc)
                        )
                    },
                    text = "Od najdroższych",
                )
                Radio(
                    checked = viewState.selected is SortOption.CreateDateAsc,
                    onCheckedChange = {
                        onUiAction(
                            SortViewModel.UiAction.OnSortOptionSelected(SortOption.CreateDateAsc)
                        )
                    },
                    text = "Od najstarszych",
                )
                Radio(
                    checked = viewState.selected is SortOption.CreateDateDesc,
                    onCheckedChange = {
                        onUiAction(
                            SortViewModel.UiAction.OnSortOptionSelected(SortOption.CreateDateDesc)
                        )
                    },
                    text = "Od najnowszych",
                )
            }
            // The click reads viewState from the latest composition, so the result holds whatever
            // selection was last rendered; setResult must precede finish for the caller to receive
            // it.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(0.8F),
                textRes = R.string.accept,
                onClick = {
                    setResult(
                        RESULT_OK,
                        createResultIntent(viewState.selected),
                    )
                    finish()
                }
            )
        }
    }

    /**
     * Even a null selection is wrapped, so the caller always gets a non-null AppliedFilters whose
     * option may be null.
     */
    private fun createResultIntent(selectedOption: SortOption?): Intent {
        return Intent().putExtra(SORT_RESULT, AppliedFilters(selectedOption))
    }
}
