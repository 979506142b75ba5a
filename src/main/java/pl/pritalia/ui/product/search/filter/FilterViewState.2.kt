package pl.pritalia.ui.product.search.filter

import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.common.model.City
import pl.pritalia.domain.common.model.Province

/**
 * Options are emitted in a fixed order: province, city, price from, price to, phrase, category,
 * then attributes.
 */
fun FilterViewState.toFilterOptions() = buildList<FilterOption> {
    selectedProvince?.run { add(FilterOption.Province(id = id, name = name)) }
    selectedCity?.run { add(FilterOption.City(id = id, name = name)) }
    // Null or blank prices add no option. The " zł" suffix is display text only; for example,
    // "150" becomes "150 zł", and toViewState trims it back to "150".
    formattedPriceFrom.takeIf { it.isNullOrBlank().not() }
        ?.run { add(FilterOption.PriceFrom(value = formattedPriceFrom.toPrice(), formattedValue = "$formattedPriceFrom zł")) }
    formattedPriceTo.takeIf { it.isNullOrBlank().not() }
        ?.run { add(FilterOption.PriceTo(value = formattedPriceTo.toPrice(), formattedValue = "$formattedPriceTo zł")) }
    phrase?.run { add(phrase) }
    selectedCategory?.run { add(selectedCategory) }
    // Each checked value becomes its own option. Unchecked values, and attributes with nothing
    // checked, add nothing.
    attributes.map { attribute ->
        attribute.values.filter { it.checked }.map {
            add(
                FilterOption.Attribute(
                    title = it.parentName,
                    value = it.name,
                    valueId = it.id,
                    parentId = it.parentId
                )
            )
        }
    }
}

// Formatted prices are reduced back to their numeric part by stripping non-digit characters from both ends.
fun List<FilterOption>.toViewState(viewState: FilterViewState) = viewState.copy(
    priceFrom = filterIsInstance<FilterOption.PriceFrom>().firstOrNull()?.value,
    formattedPriceFrom = filterIsInstance<FilterOption.PriceFrom>().firstOrNull()?.formattedValue?.trim { !it.isDigit() },
    priceTo = filterIsInstance<FilterOption.PriceTo>().firstOrNull()?.value,
    formattedPriceTo = filterIsInstance<FilterOption.PriceTo>().firstOrNull()?.formattedValue?.trim { !it.isDigit() },
    selectedCity = filterIsInstance<FilterOption.City>().firstOrNull()?.let { City(id = it.id, name = it.name) },
    selectedProvince = filterIsInstance<FilterOption.Province>().firstOrNull()
        ?.let { Province(id = it.id, name = it.name) },
    phrase = filterIsInstance<FilterOption.Phrase>().firstOrNull(),
    selectedCategory = filterIsInstance<FilterOption.Category>().firstOrNull()
)
