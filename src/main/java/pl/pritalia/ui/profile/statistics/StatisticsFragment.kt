/*
 * Hosts the statistics screen in a Compose view and feeds it StatisticsViewModel's view state.
 */
package pl.pritalia.ui.profile.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.setComposeView
import pl.pritalia.ui.util.theme.PritaliaTheme

/**
 * The statistics page of the profile tab.
 */
@AndroidEntryPoint
class StatisticsFragment : Hilt_StatisticsFragment() {

    /**
     * No factory is given, so viewModels() takes the default factory that Hilt_StatisticsFragment
     * overrides.
     */
    private val viewModel: StatisticsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeView(R.style.AppThemeMaterial) {
        // collectAsState recomposes this content on each new view state.
        val state = viewModel.viewState.collectAsState()
        PritaliaTheme {
            // The progress dialog is drawn while loading, but StatisticsScreen is still composed
            // with the same state underneath it.
            if (state.value.isLoading) ProgressDialog()
            StatisticsScreen(viewState = state.value)
        }
    }
}
