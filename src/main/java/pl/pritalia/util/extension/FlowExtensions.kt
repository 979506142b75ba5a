/*
 * Replaces the state flow's value with what the block returns for the current value.
 */
package pl.pritalia.util.extension

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.mutate(block: T.() -> T) {
    value = block(value)
}
