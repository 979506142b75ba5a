/*
 * Serializable offer status record: numeric id plus label and name strings.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferStatus(
    val id: Long,
    val label: String,
    val name: String
)
