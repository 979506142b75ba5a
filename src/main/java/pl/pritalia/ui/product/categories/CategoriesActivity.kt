/*
 * Hosts a Compose screen for choosing a category. It renders the view model's state and sends UI
 * actions back to it. It also collects the view model's navigation events while the screen is in
 * composition. One event opens the search screen with the chosen category and phrase. The other
 * returns the chosen id and name to the caller and closes the activity.
 */
package pl.pritalia.ui.product.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import pl.pritalia.ui.product.categories.ui.CategoriesScreenContent
import pl.pritalia.ui.product.search.SearchActivity
import pl.pritalia.ui.product.search.SearchActivityArgs
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class CategoriesActivity : Hilt_CategoriesActivity() {

    /**
     * Because viewModels() scopes the instance to this activity, the state and the event flow
     * survive configuration changes such as rotation.
     */
    private val viewModel: CategoriesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                CategoriesScreen()
            }
        }
    }

    @Composable
    private fun CategoriesScreen() {
        val state by viewModel.viewState.collectAsState()

        // Keying on Unit starts the collection once when the screen enters composition, so
        // recomposition does not restart it; the collection is cancelled when the screen leaves
        // composition.
        LaunchedEffect(Unit) {
            observeNavEvents(viewModel.navEvent)
        }

        // The back arrow goes through the back dispatcher, so it follows the same path as the
        // system back gesture.
        Scaffold(
            topBar = {
                ArrowBackTopBar("Wybierz kategorię") { onBackPressedDispatcher.onBackPressed() }
            }
        ) { innerPadding ->
            CategoriesScreenContent(
                modifier = Modifier.padding(innerPadding),
                viewState = state,
                onUiAction = viewModel::onUiAction
            )
        }
    }

    private suspend fun observeNavEvents(eventFlow: Flow<CategoriesViewModel.NavEvent>) {
        // collectLatest would cancel an unfinished handler when a newer event arrives, but neither
        // branch suspends, so each event runs to completion.
        eventFlow.collectLatest { event ->
            when (event) {
                is CategoriesViewModel.NavEvent.NavigateSearchScreen -> {
                    val resultData = SearchActivityArgs.CategoryResult(
                        categoryId = event.categoryId,
                        name = event.name,
                        phrase = event.phrase
                    )
                    val intent = SearchActivity.createIntent(
                        context = this@CategoriesActivity,
                        args = resultData
                    )
                    startActivity(intent)
                }
                is CategoriesViewModel.NavEvent.NavigateBackWithResult -> {
                    val resultIntent = Intent().apply {
                        putExtra(RESULT_ID, event.categoryId)
                        putExtra(RESULT_NAME, event.name)
                    }
                    // The result must be set before finish so the caller receives RESULT_OK with
                    // the RESULT_ID and RESULT_NAME extras.
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
    }

    companion object {
        const val PICK_MODE_EXTRA = "PICK_MODE"
        /**
         * Callers read the picked category from the result intent with these keys.
         */
        const val RESULT_ID = "RESULT_ID"
        const val RESULT_NAME = "RESULT_NAME"

        fun createIntent(context: Context, args: PickModeArgs): Intent =
            Intent(context, CategoriesActivity::class.java)
                .putExtra(PICK_MODE_EXTRA, args)
    }
}
