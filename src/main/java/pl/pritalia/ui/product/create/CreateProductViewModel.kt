package pl.pritalia.ui.product.create

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.common.usecase.GetCitiesForProvinceUseCase
import pl.pritalia.domain.common.usecase.GetProvinceListUseCase
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.domain.product.usecase.AddImageToProductUseCase
import pl.pritalia.domain.product.usecase.CreateProductUseCase
import pl.pritalia.domain.product.usecase.GetAttributesTemplateUseCase
import pl.pritalia.domain.product.usecase.GetDeliveryMethodsUseCase
import pl.pritalia.domain.product.usecase.PublishProductUseCase

@HiltViewModel
class CreateProductViewModel @Inject constructor(
    private val addImageToProductUseCase: AddImageToProductUseCase,
    private val createProductUseCase: CreateProductUseCase,
    private val getCitiesForProvinceUseCase: GetCitiesForProvinceUseCase,
    private val getAttributesTemplateUseCase: GetAttributesTemplateUseCase,
    private val getDeliveryMethodsUseCase: GetDeliveryMethodsUseCase,
    private val getProvinceListUseCase: GetProvinceListUseCase,
    private val publishProductUseCase: PublishProductUseCase
) : ViewModel() {

    /**
     * Each handler replaces the whole state with a copy, reading and then writing the value in two
     * steps, so updates are expected from one thread at a time.
     */
    private val mutableState = MutableStateFlow(CreateProductViewState())
    val state: StateFlow<CreateProductViewState> = mutableState.asStateFlow()

    fun onUiAction(action: CreateProductUiAction) {
        when (action) {
            CreateProductUiAction.OnAddImageClicked -> TODO()
            is CreateProductUiAction.OnTitleInputChanged -> onTitleInputChanged(action.input)
            is CreateProductUiAction.OnDescriptionInputChanged -> onDescriptionInputChanged(action.input)
            is CreateProductUiAction.OnPriceInputChanged -> onPriceInputChanged(action.input)
            CreateProductUiAction.OnProvinceClicked -> TODO()
            is CreateProductUiAction.OnProvinceSelected -> onProvinceSelected(action.position)
            CreateProductUiAction.OnCityClicked -> TODO()
            is CreateProductUiAction.OnCitySelected -> onCitySelected(action.position)
            CreateProductUiAction.OnInPostDeliverySelected -> onInPostDeliverySelected()
            is CreateProductUiAction.OnPackageSizeSelected -> TODO()
            CreateProductUiAction.OnOtherDeliveryMethodSelected -> TODO()
            is CreateProductUiAction.OnOtherMethodTitleChanged -> TODO()
            is CreateProductUiAction.OnOtherMethodPriceInputChanged -> TODO()
            CreateProductUiAction.OnPersonalOnlyMethodSelected -> TODO()
            is CreateProductUiAction.OnPersonalAvailableClicked -> TODO()
            CreateProductUiAction.OnCategoryClicked -> TODO()
        }
    }

    private fun onTitleInputChanged(input: String) {
        mutableState.value = mutableState.value.copy(title = input)
    }

    private fun onDescriptionInputChanged(input: String) {
        mutableState.value = mutableState.value.copy(description = input)
    }

    /**
     * priceInput keeps the exact text typed so the field can show it unchanged, while price holds
     * whatever toPrice derives from that same text.
     */
    private fun onPriceInputChanged(input: String) {
        mutableState.value = mutableState.value.copy(
            price = input.toPrice(),
            formattedPrice = input
        )
    }

    /**
     * Indexes the list directly, so a position outside provinces throws IndexOutOfBoundsException
     * instead of being ignored.
     */
    private fun onProvinceSelected(position: Int) {
        val province = state.value.provinces[position]
        mutableState.value = mutableState.value.copy(selectedProvince = province)
    }

    private fun onCitySelected(position: Int) {
        val city = state.value.cities[position]
        mutableState.value = mutableState.value.copy(selectedCity = city)
    }

    /**
     * If no delivery method is named inpost, the state is left unchanged. If several match, the
     * first in list order is chosen.
     */
    private fun onInPostDeliverySelected() {
        state.value.deliveryMethods.find { it.name == DeliveryName.inpost }?.let { inpost ->
            mutableState.value = mutableState.value.copy(
                selectedDelivery = inpost
            )
        }
    }
}
