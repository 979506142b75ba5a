/*
 * Four parcelable singleton sort choices, so a selection can be stored in saved state or passed as
 * an argument.
 */
package pl.pritalia.ui.product.search.sort

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SortOption : Parcelable {

    @Parcelize
    object PriceAsc : SortOption

    @Parcelize
    object PriceDesc : SortOption

    @Parcelize
    object CreateDateAsc : SortOption

    @Parcelize
    object CreateDateDesc : SortOption
}
