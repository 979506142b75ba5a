/*
 * Serializable generic container that pairs a count with a list of items.
 */
package pl.pritalia.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class OffersWrapper<T>(val count: Int, val items: List<T>)
