/*
 * Serializable flag definition with an id, label and name, keeping its timestamps as unparsed
 * strings.
 */
package pl.pritalia.data.model.product.offer.flags

import kotlinx.serialization.Serializable

@Serializable
data class ServiceFlagX(
    val createdAt: String,
    val id: Int,
    val label: String,
    val name: String,
    val updatedAt: String
)
