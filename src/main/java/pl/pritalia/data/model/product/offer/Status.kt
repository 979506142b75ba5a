/*
 * Serializable status record pairing an integer id with a text label.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val id: Int,
    val label: String
)
