/*
 * Serializable envelope pairing a numeric state with the typed result payload.
 */
package pl.pritalia.model.common

import kotlinx.serialization.Serializable

@Serializable
data class ResponseWrapper<T : Any>(
    val state: Int,
    val result: T
)
