/*
 * Immutable UI state for the announcements screen, with separate paging state and lists for
 * published and unpublished announcements, plus the tabs and the selected tab index.
 */
package pl.pritalia.ui.profile.transactions.annoucements

import pl.pritalia.domain.profile.model.Announcement
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.transactions.ui.PaginationState
import pl.pritalia.ui.profile.transactions.ui.Tab

/**
 * Defaults give empty lists and two tabs, published first, so selectedTab 0 selects the published
 * tab; tab counters start as null.
 */
data class AnnouncementsViewState(
    val isLoading: Boolean = false,
    val publishedAnnouncementsPagingState: PaginationState = PaginationState(false, true),
    val publishedAnnouncements: List<Announcement> = emptyList(),
    val unpublishedAnnouncementsPagingState: PaginationState = PaginationState(false, true),
    val unpublishedAnnouncements: List<Announcement> = emptyList(),
    val tabs: List<Tab> = listOf(
        Tab(title = R.string.fragment_profile_transactions_announcements_published, counter = null),
        Tab(title = R.string.fragment_profile_transactions_announcements_unpublished, counter = null)
    ),
    val selectedTab: Int = 0
)
