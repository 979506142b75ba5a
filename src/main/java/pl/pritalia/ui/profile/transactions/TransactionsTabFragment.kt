/*
 * Hosts the transactions tab as a Compose view themed with the app theme, feeding it the view
 * model's state and routing its actions back.
 */
package pl.pritalia.ui.profile.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.util.setComposeView
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class TransactionsTabFragment : Hilt_TransactionsTabFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the state survives view recreation.
     */
    private val viewModel: TransactionsTabViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeView(R.style.AppThemeMaterial) {
        // collectAsState recomposes the screen each time viewState emits a new value.
        val state: State<TransactionsTabViewState> =
            viewModel.viewState.collectAsState()
        PritaliaTheme {
            TransactionsTabScreen(
                viewState = state.value,
                onUiAction = viewModel::onUiAction
            )
        }
    }
}
