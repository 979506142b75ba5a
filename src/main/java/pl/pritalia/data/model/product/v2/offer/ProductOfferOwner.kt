/*
 * Models an offer's owner for kotlinx.serialization, with property names as keys, and can also go
 * through Java serialization.
 */
package pl.pritalia.data.model.product.v2.offer

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferOwner(
    val id: Int,
    val username: String,
    val soldCount: Int,
    val recommendationsCount: Int,
    val avatarPath: String,
) : java.io.Serializable
