/*
 * Holds a user's profile as an immutable, serializable record, where avatar and most counters are
 * nullable but identity, email and productOffersCount are required.
 */
package pl.pritalia.data.model.profile

import kotlinx.serialization.Serializable

/**
 * The nullable fields have no defaults, so decoding still needs each key present unless the
 * format's configuration says otherwise.
 */
@Serializable
data class User(
    val id: Long,
    val agreeMarketing: Boolean,
    val avatar: String?,
    val boughtProductOffersCount: Int?,
    val email: String,
    val favoriteAnnouncementsCount: Int?,
    val favoriteProductOffersCount: Int?,
    val isNew: Boolean,
    val productOffersCount: Int,
    val recommendedUsersCount: Int?,
    val recommendingUsersCount: Int?,
    val soldProductOffersCount: Int?,
    val username: String
)
