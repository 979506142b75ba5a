package pl.pritalia.ui.util.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import pl.pritalia.ui.util.R

/**
 * Holds a single untracked composable lambda that shows [OutlinedButton] with the placeholder label,
 * its boolean flag set to false and an empty click handler.
 */
object ComposableSingletonsOutlinedButtonKt {
    /**
     * The cast to a composable function type is unchecked, hence the suppression; the integer is
     * this lambda's key.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-140089186, false, @Composable {
        // Passes enabled = false.
        OutlinedButton(
            textRes = R.string.placeholder,
            isEnabled = false,
            onClick = {},
        )
    }) as @Composable () -> Unit
}
