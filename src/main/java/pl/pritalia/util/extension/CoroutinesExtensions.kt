/*
 * Launches a coroutine that runs the action, then waits the given milliseconds, and repeats until
 * the returned job or its scope is cancelled.
 */
package pl.pritalia.util.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun CoroutineScope.launchPeriodic(
    delay: Long,
    action: suspend CoroutineScope.() -> Unit
): Job = launch {
    while (isActive) {
        action()
        delay(delay)
    }
}
