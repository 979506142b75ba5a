/*
 * Serializable user record pairing required id, email, username, isNew and timestamps with
 * nullable counters, avatar and the marketing consent flag.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

/**
 * With no default values, kotlinx.serialization requires every property in decoded input,
 * including nullable ones, unless the Json instance disables explicit nulls.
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
