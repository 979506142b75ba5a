/*
 * Screen state holding the chosen sort option; null means none is selected.
 */
package pl.pritalia.ui.product.search.sort

data class SortViewState(val selected: SortOption? = null)
