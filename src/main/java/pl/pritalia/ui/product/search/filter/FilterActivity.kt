/*
 * Hosts the product filter screen in Compose and passes user actions to FilterViewModel. It
 * collects the view model's navigation events and acts on them. A NavigateBackWithResult event
 * returns the filter args to the caller and closes the activity. A NavigatePickCategory event
 * opens CategoriesActivity, and a successful category result goes back to the view model as an
 * OnCategoryReceived action.
 */
package pl.pritalia.ui.product.search.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import pl.pritalia.ui.product.categories.CategoriesActivity
import pl.pritalia.ui.product.search.filter.ui.FilterScreen
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class FilterActivity : Hilt_FilterActivity() {

    private val viewModel: FilterViewModel by viewModels()

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, and running
     * it as a field initializer meets that rule.
     */
    private val categoryLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // getIntExtra falls back to 0 when the extra is missing, so id is null only when the
            // result carries no Intent.
            val id = result.data?.getIntExtra("RESULT_ID", 0)
            val name = result.data?.getStringExtra("RESULT_NAME")
            // If there is no data or no name, the result is dropped and the view model hears
            // nothing.
            if (id != null && name != null) {
                viewModel.onUiAction(
                    FilterViewModel.UiAction.OnCategoryReceived(
                        categoryId = id,
                        name = name
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                FilterScreen()
            }
        }
    }

    /**
     * The inner FilterScreen call takes modifier, viewState and onUiAction, so it resolves to the
     * imported ui.FilterScreen rather than this method.
     */
    @Composable
    fun FilterScreen() {
        val viewModel: FilterViewModel = hiltViewModel()
        val viewState by viewModel.viewState.collectAsState()
        // The Unit key starts collection once when the composable enters composition, and the
        // collection is cancelled when it leaves.
        LaunchedEffect(Unit) {
            observeNavEvents(viewModel.navEvent)
        }

        Scaffold(
            topBar = {
                ArrowBackTopBar(title = "Filtruj",
                    actions = {
                        Text(text = "Wyczyść",
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .clickable {
                                    viewModel.onUiAction(
                                        FilterViewModel.UiAction.OnClearClicked
                                    )
                                },
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    },
                    onBackClick = { onBackPressedDispatcher.onBackPressed() }
                )
            }
        ) { paddingValues ->
            FilterScreen(
                modifier = Modifier.padding(paddingValues),
                viewState = viewState,
                onUiAction = viewModel::onUiAction
            )
        }
    }

    private suspend fun observeNavEvents(eventFlow: Flow<FilterNavEvent>) {
        // With collectLatest, a newer event cancels the handling of the previous one, but neither
        // branch suspends, so each handler runs to completion.
        eventFlow.collectLatest { event ->
            if (event is FilterNavEvent.NavigateBackWithResult) {
                val intent = Intent()
                intent.putExtra(FILTER_RESULT, event.args)
                // The result is set before finish() so that the caller receives RESULT_OK and the
                // args.
                setResult(RESULT_OK, intent)
                finish()
            } else if (event is FilterNavEvent.NavigatePickCategory) {
                val intent = CategoriesActivity.createIntent(
                    context = this,
                    args = event.args
                )
                categoryLauncher.launch(intent)
            }
        }
    }

    companion object {
        const val FILTER_ARGS = "FILTER_ARGS"
        const val FILTER_RESULT = "FILTER_RESULT"

        /**
         * The args are stored under FILTER_ARGS, and the returned filters come back under
         * FILTER_RESULT.
         */
        fun createIntent(
            context: Context,
            args: FilterArgs?
        ): Intent {
            return Intent(context, FilterActivity::class.java)
                .putExtra(FILTER_ARGS, args)
        }
    }
}
