/*
 * Builds ProfileCounters from the network counters payload in a single stateless mapping.
 */
package pl.pritalia.domain.profile.mapper

import javax.inject.Inject
import pl.pritalia.domain.profile.model.ProfileCounters
import pl.pritalia.model.profile.CountersNetwork

class CountersMapper @Inject constructor() {
    /**
     * Arguments are positional, so their order must match the ProfileCounters constructor.
     */
    fun map(counters: CountersNetwork) =
        ProfileCounters(
            counters.ownedPublishedOffersCount,
            counters.ownedSoldOffersCount,
            counters.ownedBoughtOffersCount,
            counters.ownedAnnouncementsCount,
        )
}
