/*
 * Immutable screen state for sold offers, combining a loading flag, the product list and
 * pagination state.
 */
package pl.pritalia.ui.profile.transactions.sold

import pl.pritalia.domain.common.model.Product
import pl.pritalia.ui.profile.transactions.ui.PaginationState

/**
 * Defaults describe an idle, empty list, and changes go through copy().
 */
data class SoldOffersViewState(
    val isLoading: Boolean = false,
    val offers: List<Product> = emptyList(),
    val pagingState: PaginationState = PaginationState(
        false,
        true
    )
)
