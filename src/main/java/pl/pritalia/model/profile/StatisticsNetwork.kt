/*
 * Holds six integer profile statistics, counts and money totals, as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package pl.pritalia.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class StatisticsNetwork(
    val accountDaysCount: Int,
    val allAnnouncementsCount: Int,
    val boughtProductOffersCost: Int,
    val boughtProductOffersCount: Int,
    val soldProductOffersCount: Int,
    val soldProductOffersRevenue: Int
)
