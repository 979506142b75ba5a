/*
 * Describes a user record that kotlinx.serialization can encode and decode, with identity,
 * timestamp strings and optional activity counts.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must appear when decoding;
 * nullable ones accept JSON null.
 */
@Serializable
data class ProductUser(
    val agreeMarketing: Boolean?,
    val announcementsCount: Int?,
    val avatar: String?,
    val boughtProductOffersCount: Int?,
    val createdAt: String,
    val email: String,
    val favoriteAnnouncementsCount: Int?,
    val favoriteProductOffersCount: Int?,
    val id: Long,
    val isNew: Boolean,
    val productOffersCount: Int?,
    val recommendedUsersCount: Int?,
    val recommendingUsersCount: Int?,
    val soldProductOffersCount: Int?,
    val updatedAt: String,
    val username: String
)
