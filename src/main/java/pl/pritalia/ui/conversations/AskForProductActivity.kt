/*
 * Hosts the Compose screen for asking about a product. It sets themed content, obtains the Hilt
 * view model, collects its state and forwards UI actions back to it. Callers build the launching
 * intent with createIntent, which stores the parcelable args under ARGS_KEY. The view model then
 * reads them from its SavedStateHandle, which the activity's intent extras populate by default.
 */
package pl.pritalia.ui.conversations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.ui.conversations.ui.AskForProductScreenImpl
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class AskForProductActivity : Hilt_AskForProductActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                AskForProductScreen()
            }
        }
    }

    @Composable
    private fun AskForProductScreen() {
        val viewModel: AskForProductViewModel = hiltViewModel()
        // collectAsState recomposes the screen each time the view model emits a new state.
        val viewState: AskForProductViewState by viewModel.viewState.collectAsState()

        AskForProductScreenImpl(
            viewState = viewState,
            onUiAction = viewModel::onUiAction,
        )
    }

    companion object {
        /**
         * The view model reads its args under this same key, so changing it on one side leaves the
         * screen without args.
         */
        const val ARGS_KEY = "ASK_FOR_PRODUCT_ARGS"

        fun createIntent(context: Context, args: AskForProductArgs): Intent {
            return Intent(context, AskForProductActivity::class.java).putExtra(ARGS_KEY, args)
        }
    }
}
