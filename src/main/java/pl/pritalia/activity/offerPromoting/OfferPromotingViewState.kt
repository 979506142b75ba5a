/*
 * Holds an immutable snapshot of the promoting screen that the view model replaces through copy;
 * productId 0 and null options mean nothing is loaded yet.
 */
package pl.pritalia.activity.offerPromoting

import pl.pritalia.domain.model.product.PromotingOption
import pl.pritalia.domain.model.product.PromotingOptions

data class OfferPromotingViewState(
    val productId: Int = 0,
    val promotingOptions: List<PromotingOptions>? = null,
    val selectedPromote: PromotingOption? = null,
    val selectedBuy: PromotingOption? = null,
    val isPublished: Boolean = false,
    val isLoading: Boolean = false
)
