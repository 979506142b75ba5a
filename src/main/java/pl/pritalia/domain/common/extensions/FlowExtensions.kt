/*
 * Sets a state flow's value to block applied to its current value.
 */
package pl.pritalia.domain.common.extensions

import kotlinx.coroutines.flow.MutableStateFlow

internal inline fun <T> MutableStateFlow<T>.update(block: T.() -> T) {
    value = value.block()
}
