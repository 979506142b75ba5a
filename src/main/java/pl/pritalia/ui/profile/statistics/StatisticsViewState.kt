package pl.pritalia.ui.profile.statistics

import pl.pritalia.domain.profile.model.AccountStatistics

data class StatisticsViewState(
    val isLoading: Boolean = false,
    val statistics: AccountStatistics? = null
) {
    // Hidden only once loaded statistics report zero announcements
    val announcementsVisible: Boolean = statistics?.let {
        // Null statistics give null here, which also counts as visible.
        it.announcements == 0
    } != true
}
