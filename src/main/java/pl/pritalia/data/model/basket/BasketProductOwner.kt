/*
 * Serializable record holding a user's id and username.
 */
package pl.pritalia.data.model.basket

import kotlinx.serialization.Serializable

@Serializable
data class BasketProductOwner(
    val userId: Long,
    val username: String
)
