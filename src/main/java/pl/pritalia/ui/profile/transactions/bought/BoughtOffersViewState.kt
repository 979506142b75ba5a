/*
 * Holds the immutable state of the bought-offers screen: a loading flag, the selected tab index,
 * two tab labels, and separate product lists and pagination states for paid and unpaid offers.
 */
package pl.pritalia.ui.profile.transactions.bought

import pl.pritalia.domain.common.model.Product
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.transactions.ui.PaginationState
import pl.pritalia.ui.profile.transactions.ui.Tab

/**
 * The paid tab comes first, so selectedTab 0 means paid and 1 means unpaid, as the screen's
 * constants expect.
 */
data class BoughtOffersViewState(
    val isLoading: Boolean = false,
    val selectedTab: Int = 0,
    val tabs: List<Tab> = listOf(
        Tab(R.string.fragment_profile_transactions_bought_paid),
        Tab(R.string.fragment_profile_transactions_bought_unpaid)
    ),
    val paidOffers: List<Product> = emptyList(),
    val unpaidOffers: List<Product> = emptyList(),
    val paidOffersPagingState: PaginationState = PaginationState(
        false,
        true
    ),
    val unpaidOffersPagingState: PaginationState = PaginationState(
        false,
        true
    )
)
