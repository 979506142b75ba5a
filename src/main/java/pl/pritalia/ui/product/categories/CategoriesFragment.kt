/*
 * Shows the categories screen as a Compose view inside a fragment, with state and actions held by
 * a view model supplied by Hilt. The composable redraws from the view model's state flow and sends
 * UI actions back to it. A single effect collects navigation events and opens the search activity
 * for the chosen category.
 */
package pl.pritalia.ui.product.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.categories.ui.CategoriesScreenContent
import pl.pritalia.ui.product.search.SearchActivity
import pl.pritalia.ui.product.search.SearchActivityArgs
import pl.pritalia.ui.util.setComposeView
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
internal class CategoriesFragment : Hilt_CategoriesFragment() {
    private val viewModel: CategoriesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        setComposeView(R.style.AppThemeMaterial) {
            PritaliaTheme {
                CategoriesScreen()
            }
        }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CategoriesScreen() {
        // Every new value from the state flow triggers a recomposition with the latest view state.
        val viewState by viewModel.viewState.collectAsState()

        // With the constant key Unit, the collection starts once when the screen enters
        // composition and is cancelled when it leaves, so events are not collected twice.
        LaunchedEffect(Unit) {
            observeNavEvents(viewModel.navEvent)
        }
        // The scaffold's padding values are ignored, so the content is not inset by them.
        Scaffold { _ ->
            CategoriesScreenContent(
                modifier = Modifier,
                viewState = viewState,
                onUiAction = viewModel::onUiAction
            )
        }
    }

    private suspend fun observeNavEvents(eventFlow: Flow<CategoriesViewModel.NavEvent>) {
        // When a new event arrives, collectLatest cancels the handling of the previous one. Each
        // branch here finishes without suspending.
        eventFlow.collectLatest { event ->
            when (event) {
                is CategoriesViewModel.NavEvent.NavigateBackWithResult -> {
                    // Not handled by this screen
                }
                is CategoriesViewModel.NavEvent.NavigateSearchScreen -> {
                    // The category id, name and phrase are passed to the search screen unchanged.
                    val searchArgs = SearchActivityArgs.CategoryResult(event.categoryId, event.name, event.phrase)
                    startActivity(SearchActivity.createIntent(requireContext(), searchArgs))
                }
            }
        }
    }
}
