/*
 * Converts a network statistics payload into the AccountStatistics domain model, field by field.
 */
package pl.pritalia.domain.profile.mapper

import javax.inject.Inject
import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.profile.model.AccountStatistics
import pl.pritalia.model.profile.StatisticsNetwork

class AccountStatisticsMapper @Inject constructor() {
    /**
     * Amounts go through toPrice and item counts through toString, so both become strings;
     * announcement and day counts pass through unchanged.
     */
    fun map(stats: StatisticsNetwork): AccountStatistics =
        AccountStatistics(
            soldValue = stats.soldProductOffersRevenue.toPrice(),
            soldItems = stats.soldProductOffersCount.toString(),
            boughtValue = stats.boughtProductOffersCost.toPrice(),
            boughtItems = stats.boughtProductOffersCount.toString(),
            announcements = stats.allAnnouncementsCount,
            lifetime = stats.accountDaysCount
        )
}
