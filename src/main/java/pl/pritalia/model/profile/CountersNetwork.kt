/*
 * Serializable holder of four non-null offer and announcement counts; a missing count fails
 * decoding.
 */
package pl.pritalia.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class CountersNetwork(
    val ownedPublishedOffersCount: Int,
    val ownedSoldOffersCount: Int,
    val ownedBoughtOffersCount: Int,
    val ownedAnnouncementsCount: Int
)
