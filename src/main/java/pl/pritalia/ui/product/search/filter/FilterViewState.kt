package pl.pritalia.ui.product.search.filter

import pl.pritalia.domain.common.model.City
import pl.pritalia.domain.common.model.Province
import pl.pritalia.domain.product.model.SimpleCategory
import pl.pritalia.domain.product.model.attributes.Attribute
import pl.pritalia.ui.product.price.PriceValidationResult
import pl.pritalia.ui.util.components.menus.MenuItemWrapper

/**
 * Immutable state of the filter screen, changed by copying.
 */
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
     * Computed once when the state is built and kept out of equals and copy, so copy recomputes
     * it. An empty price counts as correct, leaving that bound open.
     */
    val minPriceCorrect = priceFromValidationResult == PriceValidationResult.Valid ||
            priceFromValidationResult == PriceValidationResult.EmptyPrice
    val maxPriceCorrect = priceToValidationResult == PriceValidationResult.Valid ||
            priceToValidationResult == PriceValidationResult.EmptyPrice
    /**
     * The button stays enabled while both bounds are empty or valid. Any other validation result
     * on either bound disables it.
     */
    val buttonEnabled: Boolean get() = minPriceCorrect && maxPriceCorrect
}
