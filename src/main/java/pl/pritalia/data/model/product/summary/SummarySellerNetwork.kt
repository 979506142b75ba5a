/*
 * Seller id and name, decoded with kotlinx.serialization as the seller field of SummaryResponse.
 */
package pl.pritalia.data.model.product.summary

import kotlinx.serialization.Serializable

@Serializable
data class SummarySellerNetwork(
    val id: Int,
    val name: String,
)
