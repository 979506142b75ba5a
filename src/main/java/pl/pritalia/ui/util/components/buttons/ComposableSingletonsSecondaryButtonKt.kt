package pl.pritalia.ui.util.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import pl.pritalia.ui.util.R

/**
 * Holds a single untracked composable lambda that shows [SecondaryButton] with the placeholder label
 * and an empty click handler.
 */
object ComposableSingletonsSecondaryButtonKt {
    /**
     * Built once when the object loads; the unchecked cast to a composable function type is why
     * the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-1738696522, false, @Composable {
        // The click handler does nothing.
        SecondaryButton(
            textRes = R.string.placeholder,
            onClick = {},
        )
    }) as @Composable () -> Unit
}
