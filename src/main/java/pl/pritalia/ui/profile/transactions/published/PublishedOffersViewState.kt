/*
 * Holds the immutable UI state for the published-offers screen. It has a loading flag, the
 * selected tab index and two tabs. Active and inactive offers each have their own product list and
 * pagination state.
 */
package pl.pritalia.ui.profile.transactions.published

import pl.pritalia.domain.common.model.Product
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.transactions.ui.PaginationState
import pl.pritalia.ui.profile.transactions.ui.Tab

/**
 * selectedTab indexes into tabs, so 0 is the active tab and 1 the inactive one, following the list
 * order.
 */
data class PublishedOffersViewState(
    val isLoading: Boolean = false,
    val selectedTab: Int = 0,
    val tabs: List<Tab> = listOf(
        Tab(
            title = R.string.fragment_profile_transactions_published_active,
        ),
        Tab(
            title = R.string.fragment_profile_transactions_published_inactive,
        ),
    ),
    val activeOffers: List<Product> = emptyList(),
    val inactiveOffers: List<Product> = emptyList(),
    val activeOffersPagingState: PaginationState = PaginationState(false, true),
    val inactiveOffersPagingState: PaginationState = PaginationState(false, true),
)
