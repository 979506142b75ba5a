/*
 * Passes a LifecycleOwner's events into composition. An observer is registered while this
 * composable is present and removed when it leaves or the owner changes.
 */
package pl.pritalia.ui.util.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands each lifecycle event of the current LifecycleOwner to onEvent while this composable is in
 * the composition.
 */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
) {
    // Holding the latest onEvent lets the observer call the current lambda without being
    // re-registered on each recomposition.
    val currentOnEvent = rememberUpdatedState(onEvent)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event -> currentOnEvent.value(owner, event) }
        // Adding the observer replays events up to the current state. For example, an observer
        // added while the owner is resumed first gets ON_CREATE, ON_START and ON_RESUME.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
