/*
 * Sealed set of navigation requests raised by the search screen, each carrying what the
 * destination needs.
 */
package pl.pritalia.ui.product.search

import pl.pritalia.domain.product.model.temp._ProductDetailsOld
import pl.pritalia.ui.product.search.filter.FilterArgs
import pl.pritalia.ui.product.search.sort.SortOption

sealed interface SearchNavEvent {
    /**
     * Null means no sort option has been chosen yet.
     */
    data class NavigateSort(val selectedOption: SortOption?): SearchNavEvent
    data class NavigateFilter(val args: FilterArgs?): SearchNavEvent
    data class NavigateProductDetails(val product: _ProductDetailsOld): SearchNavEvent
    /**
     * The URL is passed as a plain string.
     */
    data class NavigateExternalWebsite(val url: String): SearchNavEvent
}
