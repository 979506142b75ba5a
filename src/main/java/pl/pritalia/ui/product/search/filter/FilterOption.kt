/*
 * Models the product-search filter choices as parcelable variants and turns them into display text
 * or query parameters. getTitle labels each variant, getStringValue gives its shown value, and
 * toQuery turns attribute choices into a parent-to-child id map.
 */
package pl.pritalia.ui.product.search.filter

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.pritalia.ui.product.R

/**
 * Being sealed keeps the when in getTitle exhaustive without an else branch.
 */
sealed interface FilterOption : Parcelable {
    @Parcelize
    data class Province(val id: Int, val name: String) : FilterOption

    @Parcelize
    data class City(val id: Int, val name: String) : FilterOption

    @Parcelize
    data class PriceFrom(val value: Int, val formattedValue: String) : FilterOption

    @Parcelize
    data class PriceTo(val value: Int, val formattedValue: String) : FilterOption

    @Parcelize
    data class Phrase(val value: String) : FilterOption

    @Parcelize
    data class Category(val value: Int?, val name: String?) : FilterOption

    @Parcelize
    data class Attribute(
        val name: String,
        val value: String,
        val id: Int,
        val parentId: Int,
    ) :
        FilterOption
}

/**
 * Attribute alone is titled by its own name; the other variants use string resources.
 */
fun FilterOption.getTitle(context: Context) = when (this) {
    is FilterOption.City -> context.getString(R.string.filter_name_city)
    is FilterOption.PriceFrom -> context.getString(R.string.filter_name_price_from)
    is FilterOption.PriceTo -> context.getString(R.string.filter_name_price_to)
    is FilterOption.Province -> context.getString(R.string.filter_name_province)
    is FilterOption.Phrase -> context.getString(R.string.filter_name_phrase)
    is FilterOption.Category -> context.getString(R.string.filter_name_category)
    is FilterOption.Attribute -> name
}


/**
 * A null receiver falls to else and yields an empty string, while a Category with a null name
 * yields null.
 */
fun FilterOption?.getStringValue(): String? = when (this) {
    is FilterOption.City -> name
    is FilterOption.PriceFrom -> formattedValue
    is FilterOption.PriceTo -> formattedValue
    is FilterOption.Province -> name
    is FilterOption.Phrase -> value
    is FilterOption.Category -> name
    is FilterOption.Attribute -> value
    else -> ""
}


fun List<FilterOption.Attribute>.toQuery(): HashMap<String, String> {
    val queryMap = HashMap<String, String>()
    // Each parentId keeps one id, and the last one wins: ids 7 then 9 under parent 3 give {"3" to
    // "9"}.
    forEach { queryMap[it.parentId.toString()] = it.id.toString() }
    return queryMap
}
