/*
 * Describes a serializable offer status made of a numeric id, a label and a name.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferStatus(
    val id: Long,
    val label: String,
    val name: String
)
