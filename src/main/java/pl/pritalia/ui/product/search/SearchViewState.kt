/*
 * Immutable state of the search screen; its defaults describe a Newest listing with nothing
 * loaded, no phrase, no sort and no filters.
 */
package pl.pritalia.ui.product.search

import pl.pritalia.domain.product.model.SimpleCategory
import pl.pritalia.domain.product.model.product.AssistantSectionItem
import pl.pritalia.ui.product.search.filter.FilterOption
import pl.pritalia.ui.product.search.sort.SortOption

/**
 * Separate loading and pagination flags tell a full load apart from a next-page fetch, and
 * shouldPaginate starts true.
 */
data class SearchViewState (
    val screenType: SearchScreenType = SearchScreenType.Newest,
    val isLoading: Boolean = false,
    val isPaginationInProgress: Boolean = false,
    val products: List<AssistantSectionItem> = emptyList(),
    val filteredProducts: List<AssistantSectionItem> = emptyList(),
    val phrase: String = "",
    val sortOption: SortOption? = null,
    val filterOptions: List<FilterOption> = emptyList(),
    val shouldPaginate: Boolean = true,
    val filterCategories: List<SimpleCategory> = emptyList()
)
