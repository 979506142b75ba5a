/*
 * Assistant and HotOffers show their own title; Newest and Category fall back to a fixed literal.
 */
@file:JvmName("SearchScreenTypeKt")

package pl.pritalia.ui.product.search

fun SearchScreenType.resolveTitle(): String {
    return when (this) {
        is SearchScreenType.Assistant -> title
        is SearchScreenType.HotOffers -> title
        else -> "Wszystkie oferty"
    }
}
