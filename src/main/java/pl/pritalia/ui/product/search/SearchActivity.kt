/*
 * Hosts the product search screen: it draws a Compose scaffold from SearchViewModel's view state,
 * passes UI actions to the view model, and carries out the navigation events the view model emits.
 * Filter and sort screens start through one shared result launcher, and their results go back to
 * the view model as UI actions. Product details open through the injected navigator, and web links
 * open in an outside app. Callers start this activity with createIntent, which stores
 * SearchActivityArgs under the ARGS key.
 */
package pl.pritalia.ui.product.search

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import pl.pritalia.ui.product.navigation.ProductExternalNavigator
import pl.pritalia.ui.product.search.filter.FilterActivity
import pl.pritalia.ui.product.search.sort.SortActivity
import pl.pritalia.ui.product.search.sort.SortOption
import pl.pritalia.ui.product.search.ui.SearchScreen
import pl.pritalia.ui.util.components.appBars.PrimaryArrowBackTopBar
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    @Inject lateinit var externalNavigator: ProductExternalNavigator
    private val viewModel: SearchViewModel by viewModels()

    /**
     * Registered during construction, because result launchers must be registered before the
     * activity is started. The filter and sort screens share this callback, so it reads both
     * result keys on every result.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode == RESULT_OK) {
            // Both extras are read as AppliedFilters. If a key is absent, the safe calls give
            // null, so a sort-only result skips the filter step.
            val sortResult: SortOption? = it.data?.getParcelableExtra<AppliedFilters>("SORT_RESULT")?.sortOption
            val filterResult = it.data?.getParcelableExtra<AppliedFilters>("FILTER_RESULT")?.filter
            // Each value is passed on only when it is present, and the sort action is sent before
            // the filter action.
            sortResult?.let { viewModel.onUiAction(SearchViewModel.UiAction.OnSortOptionsReceived(it)) }
            filterResult?.let { viewModel.onUiAction(SearchViewModel.UiAction.OnFilterOptionsReceived(it)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PritaliaTheme {
                SearchScreen()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SearchScreen() {
        val viewState by viewModel.viewState.collectAsState()
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

        // The Unit key makes collection start once, when this composable enters composition.
        // Collection is cancelled when it leaves, so events emitted while it is off screen are not
        // handled here.
        LaunchedEffect(Unit) {
            observeNavEvents(viewModel.navEvent)
        }

        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                PrimaryArrowBackTopBar(
                    title = viewState.screenType.resolveTitle(),
                    scrollBehavior = scrollBehavior,
                    onBackClick = { finish() },
                )
            },
            content = { padding ->
                SearchScreen(
                    modifier = Modifier.padding(padding),
                    viewState = viewState,
                    onUiAction = viewModel::onUiAction,
                )
            },
        )
    }

    private suspend fun observeNavEvents(eventFlow: Flow<SearchNavEvent>) {
        // collectLatest cancels the block still running for an earlier event when a newer event
        // arrives.
        eventFlow.collectLatest { event: SearchNavEvent ->
            when (event) {
                is SearchNavEvent.NavigateFilter -> {
                    val intent = FilterActivity.createIntent(this@SearchActivity, event.args)
                    activityResultLauncher.launch(intent)
                }
                is SearchNavEvent.NavigateSort -> {
                    val intent = SortActivity.createIntent(this@SearchActivity, event.selectedOption)
                    activityResultLauncher.launch(intent)
                }
                is SearchNavEvent.NavigateProductDetails -> externalNavigator.navigateProductDetails(this@SearchActivity, event.product)
                is SearchNavEvent.NavigateExternalWebsite -> openWebPage(event.url)
            }
        }
    }

    private fun openWebPage(url: String) {
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starts the viewer in its own task, so it does not stack on top of this screen's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no installed app can handle the URI, startActivity throws, and the catch below keeps
        // the screen open.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open this URL; stay on the current screen.
        }
    }

    companion object {
        /**
         * Extra key under which createIntent stores the SearchActivityArgs.
         */
        const val ARGS = "ARGS"
        fun createIntent(context: Context, args: SearchActivityArgs) =
            Intent(context, SearchActivity::class.java)
                .putExtra(ARGS, args)
    }
}
