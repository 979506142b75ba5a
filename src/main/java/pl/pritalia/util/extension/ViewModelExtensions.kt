/*
 * Runs block in viewModelScope and turns the indicator on before it and off in finally. The
 * indicator is reset after normal completion, an exception or cancellation, and the launched Job
 * is returned.
 */
package pl.pritalia.util.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

inline fun ViewModel.withProgressBar(crossinline indicator: (Boolean) -> Unit, crossinline block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch {
        indicator.invoke(true)
        try {
            block()
        } finally {
            indicator.invoke(false)
        }
    }
