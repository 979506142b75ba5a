/*
 * Serializable record of a product owner's id, username, sold and recommendation counts, and
 * avatar path.
 */
package pl.pritalia.model.product.response.details

import kotlinx.serialization.Serializable

@Serializable
data class ProductOwnerNetwork(
    val id: Int,
    val username: String,
    val soldCount: Int,
    val recommendationsCount: Int,
    val avatarPath: String,
)
