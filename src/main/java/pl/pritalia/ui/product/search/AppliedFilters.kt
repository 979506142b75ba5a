/*
 * Parcelable record of a search's applied sort and filters; the defaults mean no sort is chosen
 * and no filters are set.
 */
package pl.pritalia.ui.product.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.pritalia.ui.product.search.filter.FilterOption
import pl.pritalia.ui.product.search.sort.SortOption

@Parcelize
data class AppliedFilters(
    val sortOption: SortOption? = null,
    val filter: List<FilterOption> = emptyList(),
) : Parcelable
