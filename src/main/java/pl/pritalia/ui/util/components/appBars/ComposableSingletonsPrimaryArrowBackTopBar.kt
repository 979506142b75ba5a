/*
 * Keeps two composable lambdas in a singleton so each is built once and shared: a left-arrow icon
 * and a sample PrimaryArrowBackTopBar.
 */
package pl.pritalia.ui.util.components.appBars

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.pritalia.ui.util.R

// Shared composable lambdas used by PrimaryArrowBackTopBar.
object ComposableSingletonsPrimaryArrowBackTopBarKt {

    /**
     * Screen readers skip this icon because its description is null.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = null,
        )
    }

    /**
     * The opt-in permits experimental Material 3 API inside this sample, whose text is a literal
     * string and whose trailing lambda does nothing.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val lambda2: @Composable () -> Unit = {
        PrimaryArrowBackTopBar("R.string.placeholder") {}
    }
}
