/*
 * Decodes a product seller's integer id and name through kotlinx.serialization, using the property
 * names as the serialized keys.
 */
package pl.pritalia.model.product.response.summary

import kotlinx.serialization.Serializable

@Serializable
data class ProductSellerSummaryNetwork(
    val id: Int,
    val name: String,
)
