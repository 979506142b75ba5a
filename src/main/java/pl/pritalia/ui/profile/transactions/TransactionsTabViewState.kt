/*
 * Immutable snapshot of the transactions tab strip, holding the selected tab index and the tabs to
 * show.
 */
package pl.pritalia.ui.profile.transactions

import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.transactions.ui.Tab

data class TransactionsTabViewState(
    val selectedTab: Int = 0,
    val tabs: List<Tab> = listOf(
        Tab(
            R.string.fragment_profile_transactions_published
        ),
        Tab(
            R.string.fragment_profile_transactions_sold
        ),
        Tab(
            R.string.fragment_profile_transactions_bought
        ),
        Tab(
            R.string.fragment_profile_transactions_announcements
        )
    )
)
