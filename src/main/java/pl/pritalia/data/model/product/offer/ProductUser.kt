/*
 * Holds one user record, with profile fields and activity counts, that kotlinx.serialization can
 * encode and decode.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

/**
 * No field has a default, so with default Json settings every key must be present when decoding;
 * the nullable fields accept a JSON null.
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
