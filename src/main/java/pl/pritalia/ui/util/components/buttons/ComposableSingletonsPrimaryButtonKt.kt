package pl.pritalia.ui.util.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import pl.pritalia.ui.util.R

/**
 * Holds a single untracked composable lambda that shows [PrimaryButton] with the placeholder label
 * and an empty click handler.
 */
object ComposableSingletonsPrimaryButtonKt {
    /**
     * Built once when the object loads and reused by every caller; the integer is this lambda's
     * key.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-192184024, false, @Composable {
        // Tapping this button does nothing, since its click handler is empty.
        PrimaryButton(
            textRes = R.string.placeholder,
            onClick = {},
        )
    }) as @Composable () -> Unit
}
