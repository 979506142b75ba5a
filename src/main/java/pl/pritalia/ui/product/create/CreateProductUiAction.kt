/*
 * Lists every input the product-creation form can send to its view model, which routes each one in
 * a single when. Objects are plain taps, and data classes carry typed text, a checkbox state or a
 * position in a list the view model already holds.
 */
package pl.pritalia.ui.product.create

sealed interface CreateProductUiAction {
    object OnAddImageClicked : CreateProductUiAction
    data class OnTitleInputChanged(val input: String) : CreateProductUiAction
    data class OnDescriptionInputChanged(val input: String) : CreateProductUiAction
    data class OnPriceInputChanged(val input: String) : CreateProductUiAction
    object OnProvinceClicked : CreateProductUiAction
    /**
     * position indexes the provinces list currently held in the view state.
     */
    data class OnProvinceSelected(val position: Int) : CreateProductUiAction
    object OnCityClicked : CreateProductUiAction
    data class OnCitySelected(val position: Int) : CreateProductUiAction

    object OnInPostDeliverySelected : CreateProductUiAction
    data class OnPackageSizeSelected(val position: Int) : CreateProductUiAction

    object OnOtherDeliveryMethodSelected : CreateProductUiAction
    data class OnOtherMethodTitleChanged(val input: String) : CreateProductUiAction
    data class OnOtherMethodPriceInputChanged(val input: String) : CreateProductUiAction
    object OnPersonalOnlyMethodSelected : CreateProductUiAction
    data class OnPersonalAvailableClicked(val isChecked: Boolean) : CreateProductUiAction
    object OnCategoryClicked : CreateProductUiAction
    object OnSaveClicked : CreateProductUiAction
}
