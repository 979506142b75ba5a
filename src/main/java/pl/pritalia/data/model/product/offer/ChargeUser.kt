/*
 * Holds one user's profile data, decoded with kotlinx.serialization, with nullable counters and
 * flags beside the non-null id, email, username and timestamps.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

/**
 * Timestamps stay raw strings, and nothing here parses or checks their format.
 */
@Serializable
data class ChargeUser(
    val agreeMarketing: Boolean?,
    val announcementsCount: Int?,
    val avatar: String?,
    val boughtProductOffersCount: Int?,
    val createdAt: String,
    val email: String,
    val favoriteAnnouncementsCount: Int?,
    val favoriteProductOffersCount: Int?,
    val id: Int,
    val isNew: Boolean,
    val productOffersCount: Int?,
    val recommendedUsersCount: Int?,
    val recommendingUsersCount: Int?,
    val soldProductOffersCount: Int?,
    val updatedAt: String,
    val username: String
)
