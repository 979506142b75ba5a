/*
 * Holds the search filter screen's state and converts it to and from a flat list of FilterOption
 * entries. toFilterOptions builds that list from the selected province, city, non-blank formatted
 * prices, phrase, category and checked attribute values. toViewState copies the first option of
 * each kind back onto a given state. Attributes and attribute selections are left as they are in
 * the passed-in state.
 */
package pl.pritalia.ui.product.search.filter

import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.common.model.City
import pl.pritalia.domain.common.model.Province
import pl.pritalia.domain.product.model.SimpleCategory
import pl.pritalia.domain.product.model.attributes.Attribute
import pl.pritalia.ui.product.price.PriceValidationResult
import pl.pritalia.ui.util.components.menus.MenuItemWrapper

data class FilterViewState(
    val isLoading: Boolean = false,
    val showCategories: Boolean = true,
    val priceFrom: Int? = null,
    val formattedPriceFrom: String? = null,
    val priceFromValidationResult: PriceValidationResult = PriceValidationResult.Valid,
    val priceTo: Int? = null,
    val formattedPriceTo: String? = null,
    val priceToValidationResult: PriceValidationResult = PriceValidationResult.Valid,
    val selectedProvince: Province? = null,
    val provinceList: List<MenuItemWrapper<Province>> = emptyList(),
    val cityList: List<MenuItemWrapper<City>> = emptyList(),
    val filteredCityList: List<MenuItemWrapper<City>> = emptyList(),
    val selectedCity: City? = null,
    val selectedCityName: String? = null,
    val phrase: FilterOption.Phrase? = null,
    val pickCityDialogVisible: Boolean = false,
    val selectedCategory: FilterOption.Category? = null,
    val attributes: List<Attribute> = emptyList(),
    val attributeSelections: List<AttributeSelection> = emptyList(),
    val filterCategories: List<SimpleCategory> = emptyList()
) {
    /**
     * An empty price counts as correct here, so leaving a price field blank does not disable the
     * button.
     */
    val minPriceCorrect = priceFromValidationResult == PriceValidationResult.Valid ||
            priceFromValidationResult == PriceValidationResult.EmptyPrice
    val maxPriceCorrect = priceToValidationResult == PriceValidationResult.Valid ||
            priceToValidationResult == PriceValidationResult.EmptyPrice
    /**
     * Computed on each read from the two flags, which are fixed when the state is constructed.
     */
    val buttonEnabled: Boolean get() = minPriceCorrect && maxPriceCorrect
}

/**
 * Options are added in a fixed order: province, city, price from, price to, phrase, category, then
 * attributes.
 */
fun FilterViewState.toFilterOptions() = buildList<FilterOption> {
    selectedProvince?.run { add(FilterOption.Province(id = id, name = name)) }
    selectedCity?.run { add(FilterOption.City(id = id, name = name)) }
    // A null or blank formatted price adds nothing. Otherwise the numeric value comes from toPrice
    // and the display text gets a currency suffix, e.g. "150" becomes "150 zł".
    formattedPriceFrom.takeIf { it.isNullOrBlank().not() }
        ?.run { add(FilterOption.PriceFrom(value = toPrice(), formattedValue = "$this zł")) }
    formattedPriceTo.takeIf { it.isNullOrBlank().not() }
        ?.run { add(FilterOption.PriceTo(value = toPrice(), formattedValue = "$this zł")) }
    phrase?.run { add(phrase) }
    selectedCategory?.run { add(selectedCategory) }
    // map is used only for the side effect of add. Every checked value becomes its own option, so
    // an attribute with two checked values yields two entries.
    attributes.map { attribute ->
        attribute.values.filter { it.checked }.map {
            add(
                FilterOption.Attribute(
                    name = it.parentName,
                    value = it.name,
                    id = it.id,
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
