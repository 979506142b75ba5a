/*
 * Hosts the FAQ screen. The activity sets a Compose tree in the app theme, and FaqScreen gets
 * FaqViewModel through Hilt, collects its state and passes it to FaqScreenImpl inside a Scaffold
 * with a back-arrow top bar.
 */
package pl.pritalia.ui.profile.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.ui.profile.faq.ui.FaqScreenImpl
import pl.pritalia.ui.util.components.appBars.ArrowBackTopBar
import pl.pritalia.ui.util.theme.PritaliaTheme

@AndroidEntryPoint
class FaqActivity : Hilt_FaqActivity() {

    companion object {
        /**
         * Callers start the screen with this intent, which carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, FaqActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PritaliaTheme {
                FaqScreen()
            }
        }
    }

    @Composable
    fun FaqScreen() {
        // hiltViewModel scopes the view model to this activity, so it survives configuration
        // changes and its init loading runs once per instance.
        val viewModel: FaqViewModel = hiltViewModel()
        val viewState = viewModel.viewState.collectAsState()
        // The Scaffold's padding is applied to the content so it is not drawn under the top bar.
        // The back click goes through the dispatcher, so registered callbacks handle it first.
        Scaffold(
            topBar = {
                ArrowBackTopBar(
                    title = "FAQ",
                    onBackClick = { onBackPressedDispatcher.onBackPressed() }
                )
            }
        ) { paddingValues ->
            FaqScreenImpl(
                modifier = Modifier.padding(paddingValues),
                viewState = viewState.value
            )
        }
    }
}
