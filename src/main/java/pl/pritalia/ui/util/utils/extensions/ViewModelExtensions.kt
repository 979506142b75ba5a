/*
 * Launch coroutines in viewModelScope and return their Job so callers can cancel them.
 */
package pl.pritalia.ui.util.utils.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ViewModel.withProgressBar(
    indicator: (isLoading: Boolean) -> Unit,
    block: suspend (CoroutineScope.() -> Unit),
): Job = viewModelScope.launch {
    indicator(true)
    block()
    indicator(false)
}

/**
 * Each call starts its own timer, so debouncing needs the caller to cancel the previous Job before
 * launching the next.
 */
fun ViewModel.debouncedJob(
    delay: Long,
    debouncedLogic: () -> Unit,
): Job = viewModelScope.launch {
    delay(delay)
    debouncedLogic()
}
