/*
 * Keeps composable lambdas in a singleton so each is built once and shared: an empty row slot, a
 * left-arrow icon and a sample bar.
 */
package pl.pritalia.ui.util.components.appBars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.pritalia.ui.util.R

// Shared composable lambdas used by ArrowBackTopBar.
object ComposableSingletonsArrowBackTopBarKt {

    /**
     * Composes nothing, so any RowScope slot given this lambda stays empty.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {

    }

    /**
     * A null description leaves the icon unannounced by screen readers.
     */
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = null,
        )
    }

    /**
     * Passes a literal string rather than a resource lookup, plus a lambda that does nothing.
     */
    internal val preview: @Composable () -> Unit = {
        ArrowBackTopBar("R.string.placeholder") {}
    }
}
