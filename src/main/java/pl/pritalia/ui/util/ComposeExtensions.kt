/*
 * Helpers for Compose UI in Fragments: one builds a themed ComposeView tied to the Fragment's view
 * lifecycle, one dims a Color when disabled, and one shows content only while a nullable value is
 * non-null. They share no state and can be called independently.
 */
package pl.pritalia.ui.util

import android.view.ContextThemeWrapper
import androidx.annotation.StyleRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

fun Fragment.setComposeView(
    @StyleRes style: Int,
    content: @Composable () -> Unit
): ComposeView {
    // requireContext throws unless the Fragment is attached, so call this from onCreateView or
    // later; the wrapper applies the style as the theme for the composed views.
    return ComposeView(ContextThemeWrapper(requireContext(), style)).apply {
        // Disposal follows the Fragment's view lifecycle, not window detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(content)
    }
}

fun Color.getDisabledColor(isEnabled: Boolean): Color {
    // This replaces the alpha rather than scaling it, so a color at alpha 0.5 becomes 0.38 when
    // disabled.
    return if (!isEnabled) this.copy(alpha = 0.38f) else this
}

/**
 * Shows [content] while [value] is non-null, passing it the non-null value.
 */
@Composable
fun <T> AnimatedVisibilityByNullable(
    value: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandVertically(),
    exit: ExitTransition = shrinkVertically() + fadeOut(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.(state: T) -> Unit
) {
    AnimatedVisibility(
        visible = value != null,
        modifier = modifier,
        enter = enter,
        exit = exit,
        label = label
    ) {
        // This lambda can still run after value becomes null while the exit animation plays, so
        // content is only called with a non-null value.
        value?.let {
            content(it)
        }
    }
}
