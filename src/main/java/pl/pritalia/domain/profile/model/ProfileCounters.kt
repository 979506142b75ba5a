/*
 * Groups four per-profile counts: published, sold and bought offers, and owned announcements.
 */
package pl.pritalia.domain.profile.model

data class ProfileCounters(
    val publishedOffers: Int,
    val soldOffers: Int,
    val boughtOffers: Int,
    val ownedAnnouncementsCount: Int
)
