package pl.pritalia.ui.util.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import pl.pritalia.ui.util.R

/**
 * Holds a single untracked composable lambda that shows [LabelIconButton] with the liked icon,
 * the placeholder label and an empty click handler.
 */
object ComposableSingletonsLabelIconButtonKt {
    /**
     * One shared instance, built when the object loads; the integer passed in is this lambda's
     * key.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(2006253757, false, @Composable {
        // The click handler is empty, so tapping this button does nothing.
        LabelIconButton(
            iconRes = R.drawable.ic_like_filled,
            textRes = R.string.placeholder,
            onClick = {},
        )
    }) as @Composable () -> Unit
}
