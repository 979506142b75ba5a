/*
 * Splits a nullable sort choice into the domain sort field and a direction flag.
 */
@file:JvmName("SortViewStateKt")

package pl.pritalia.ui.product.search.sort

import pl.pritalia.domain.product.model.product.SortOrder

fun SortOption?.toSortOrder(): SortOrder? = when (this) {
    SortOption.CreateDateAsc -> SortOrder.CREATED_AT
    SortOption.CreateDateDesc -> SortOrder.CREATED_AT
    SortOption.PriceAsc -> SortOrder.PRICE
    SortOption.PriceDesc -> SortOrder.PRICE
    else -> null
}

/**
 * True marks descending: PriceDesc gives PRICE and true, CreateDateAsc gives CREATED_AT and false,
 * and null gives null for both.
 */
fun SortOption?.resolveDirection(): Boolean? = when (this) {
    SortOption.CreateDateAsc -> false
    SortOption.CreateDateDesc -> true
    SortOption.PriceAsc -> false
    SortOption.PriceDesc -> true
    null -> null
}
