/*
 * Holds the state of the product-creation form and turns each UI action into a state change, a
 * data load or a one-off navigation event. All form fields live in one immutable view state, and
 * every handler replaces it with a copy. Loads run through withProgressBar, which is given a
 * setter for the isLoading flag. Delivery methods load at construction, provinces load on each
 * province tap, and cities load on each city tap for the picked province. Saving reads a snapshot
 * of the state, sends the create request, uploads the images and publishes, then emits a
 * navigation event on the channel.
 */
package pl.pritalia.ui.product.create

import android.net.Uri
import android.util.Log
import androidx.core.net.toFile
import pl.pritalia.ui.util.utils.extensions.withProgressBar
import pl.pritalia.domain.model.DomainResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.common.usecase.GetCitiesForProvinceUseCase
import pl.pritalia.domain.common.usecase.GetProvinceListUseCase
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.domain.product.model.request.CreateProduct
import pl.pritalia.domain.product.model.request.Delivery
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
     * Every handler replaces the whole value with a copy, so collectors of state see each change
     * as a new object.
     */
    private val mutableState = MutableStateFlow(CreateProductViewState())
    val state: StateFlow<CreateProductViewState> = mutableState.asStateFlow()

    /**
     * Screens this one opens; receiveAsFlow hands each event to only one collector.
     */
    private val mutableNavAction = Channel<NavAction>(Channel.BUFFERED)
    val navAction = mutableNavAction.receiveAsFlow()

    /**
     * Delivery methods are loaded up front because the InPost, other and personal-only handlers
     * look the method up in this list; until it arrives, those taps change nothing.
     */
    init {
        getDeliveryMethods()
    }

    /**
     * Single entry point for the screen's actions: each branch either edits state at once, starts
     * a load or emits a navigation event.
     */
    fun onUiAction(action: CreateProductUiAction) {
        when (action) {
            CreateProductUiAction.OnAddImageClicked -> mutableNavAction.trySend(NavAction.NavigatePickImages)
            is CreateProductUiAction.OnTitleInputChanged -> onTitleInputChanged(action.input)
            is CreateProductUiAction.OnDescriptionInputChanged -> onDescriptionInputChanged(action.input)
            is CreateProductUiAction.OnPriceInputChanged -> onPriceInputChanged(action.input)
            CreateProductUiAction.OnProvinceClicked -> getProvinces()
            is CreateProductUiAction.OnProvinceSelected -> onProvinceSelected(action.position)
            // Without a picked province the tap does nothing; otherwise the cities are fetched
            // again on every tap.
            CreateProductUiAction.OnCityClicked -> state.value.selectedProvince?.let { getCities(it.id) }
            is CreateProductUiAction.OnCitySelected -> onCitySelected(action.position)
            CreateProductUiAction.OnInPostDeliverySelected -> onInPostDeliverySelected()
            is CreateProductUiAction.OnPackageSizeSelected -> onPackageSizeSelected(action.position)
            CreateProductUiAction.OnOtherDeliveryMethodSelected -> onDeliverySelected(DeliveryName.other)
            is CreateProductUiAction.OnOtherMethodTitleChanged ->
                mutableState.value = mutableState.value.copy(otherMethodTitle = action.input)
            is CreateProductUiAction.OnOtherMethodPriceInputChanged -> onOtherMethodPriceInputChanged(action.input)
            CreateProductUiAction.OnPersonalOnlyMethodSelected -> onDeliverySelected(DeliveryName.personalOnly)
            is CreateProductUiAction.OnPersonalAvailableClicked ->
                mutableState.value = mutableState.value.copy(personalAvailable = action.isChecked)
            CreateProductUiAction.OnCategoryClicked -> mutableNavAction.trySend(NavAction.NavigatePickCategory)
            CreateProductUiAction.OnSaveClicked -> createProduct()
        }
    }

    private fun onTitleInputChanged(input: String) {
        mutableState.value = mutableState.value.copy(title = input)
    }

    private fun onDescriptionInputChanged(input: String) {
        mutableState.value = mutableState.value.copy(description = input)
    }

    /**
     * An empty field stores a price of 0, and other text goes through toPrice; formattedPrice
     * keeps the raw text so the field shows exactly what was typed.
     */
    private fun onPriceInputChanged(input: String) {
        mutableState.value = mutableState.value.copy(
            price = if (input.isNotEmpty()) input.toPrice() else 0,
            formattedPrice = input
        )
    }

    /**
     * Follows the same rule as the main price: empty text means 0, and the raw text is kept for
     * display.
     */
    private fun onOtherMethodPriceInputChanged(input: String) {
        mutableState.value = mutableState.value.copy(
            otherMethodPrice = if (input.isNotEmpty()) input.toPrice() else 0,
            formattedOtherMethodPrice = input
        )
    }

    private fun onProvinceSelected(position: Int) {
        val province = state.value.provinces[position]
        // The previous city and its list belong to the old province, so both are cleared and the
        // city tap has to load them again.
        mutableState.value = mutableState.value.copy(selectedProvince = province, selectedCity = null, cities = emptyList())
    }

    private fun onCitySelected(position: Int) {
        val city = state.value.cities[position]
        mutableState.value = mutableState.value.copy(selectedCity = city)
    }

    /**
     * If the methods have not loaded or contain no InPost entry, the selection stays as it was; a
     * package size picked earlier is kept either way.
     */
    private fun onInPostDeliverySelected() {
        state.value.deliveryMethods.find { it.name == DeliveryName.inpost }?.let { inpost ->
            mutableState.value = mutableState.value.copy(
                selectedDelivery = inpost
            )
        }
    }

    /**
     * position indexes the choices (package sizes) of the selected delivery method.
     */
    private fun onPackageSizeSelected(position: Int) {
        // Nothing happens when no delivery is selected or the selected one has no choices.
        state.value.selectedDelivery?.choices?.let { choices ->
            mutableState.value = mutableState.value.copy(selectedPackageSize = choices[position])
        }
    }

    /**
     * Shared by the other and personal-only choices; a name missing from the loaded methods leaves
     * the selection unchanged.
     */
    private fun onDeliverySelected(name: DeliveryName) {
        state.value.deliveryMethods.find { it.name == name }?.let { method ->
            mutableState.value = mutableState.value.copy(selectedDelivery = method)
        }
    }

    /**
     * images are file Uris of copies the screen made, so they can be uploaded as files.
     */
    fun onImagesPicked(images: List<Uri>) {
        // New picks are appended to earlier ones, so picking again adds to the images and
        // duplicates are kept.
        mutableState.value = mutableState.value.copy(images = state.value.images + images)
    }

    /**
     * The new category's template has other attributes, so earlier selections are cleared.
     */
    fun onCategorySelected(categoryId: Int) {
        // The category is stored before its template loads; if the load fails, the old attributes
        // and selections stay.
        mutableState.value = mutableState.value.copy(selectedCategory = categoryId)
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val response = getAttributesTemplateUseCase(categoryId)
            if (response is DomainResponse.Success) {
                mutableState.value = mutableState.value.copy(attributes = response.data, selectedAttributes = emptyMap())
            }
        }
    }

    /**
     * Creates the product, uploads its images one after another and publishes it once its first
     * image is in, then opens the promoting screen whatever the uploads' outcome. The request
     * needs a province and a delivery method, so without them nothing is sent.
     */
    private fun createProduct() {
        // A snapshot is read once, so edits made while the requests run do not change what is
        // sent.
        val form = state.value
        val province = form.selectedProvince ?: return
        val delivery = form.selectedDelivery ?: return
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val response = createProductUseCase(
                categoryId = form.selectedCategory,
                request = CreateProduct(
                    name = form.title,
                    description = form.description,
                    price = form.price,
                    provinceId = province.id,
                    cityId = form.selectedCity?.id,
                    attributes = form.selectedAttributes,
                    shipping = Delivery(
                        methodName = delivery.name,
                        choiceName = form.selectedPackageSize?.name?.takeIf { delivery.name == DeliveryName.inpost },
                        customName = form.otherMethodTitle.takeIf { delivery.name == DeliveryName.other },
                        customPrice = form.otherMethodPrice.takeIf { delivery.name == DeliveryName.other },
                        personalAvailable = form.personalAvailable
                    )
                )
            )
            // After a failed create, nothing is uploaded and no navigation happens; the progress
            // block simply ends.
            if (response is DomainResponse.Failure) {
                Log.e(TAG, "${response.code}: ${response.message}")
                return@withProgressBar
            }
            // A response that is not a failure is expected to carry data, and requireNotNull
            // throws if it does not.
            val productId = requireNotNull(response.dataOrNull).id
            // Uploads run in order; a failed upload is only logged and the loop goes on.
            form.images.forEachIndexed { index, image ->
                val imageResponse = addImageToProductUseCase(productId, image.toFile())
                if (imageResponse is DomainResponse.Failure) {
                    Log.e(TAG, "${imageResponse.code}: ${imageResponse.message}")
                } else if (index == 0) {
                    val publishResponse = publishProductUseCase(productId)
                    if (publishResponse is DomainResponse.Failure) {
                        Log.e(TAG, "${publishResponse.code}: ${publishResponse.message}")
                    }
                }
            }
            // This runs whether or not the uploads and publishing succeeded; send suspends if the
            // buffered channel is full.
            mutableNavAction.send(NavAction.NavigatePromotingScreen(productId))
        }
    }

    private fun getDeliveryMethods() {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val response = getDeliveryMethodsUseCase()
            if (response is DomainResponse.Success) {
                mutableState.value = mutableState.value.copy(deliveryMethods = response.data)
            }
        }
    }

    /**
     * Provinces are fetched on each province tap and replace the held list; a failed load keeps
     * the old one.
     */
    private fun getProvinces() {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val response = getProvinceListUseCase()
            if (response is DomainResponse.Success) {
                mutableState.value = mutableState.value.copy(provinces = response.data)
            }
        }
    }

    /**
     * The cities of the picked province, for the city field.
     */
    private fun getCities(provinceId: Int) {
        // Cities replace the held list only on success; a failure leaves the list that
        // onProvinceSelected already emptied.
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val response = getCitiesForProvinceUseCase(provinceId)
            if (response is DomainResponse.Success) {
                mutableState.value = mutableState.value.copy(cities = response.data)
            }
        }
    }

    /**
     * These are events the screen handles by opening another screen; NavigatePromotingScreen
     * carries the id of the product just created.
     */
    sealed interface NavAction {
        object NavigatePickCategory : NavAction
        object NavigatePickImages : NavAction
        data class NavigatePromotingScreen(val productId: Int) : NavAction
    }

    /**
     * Log tag for the failure messages written while saving.
     */
    private companion object {
        const val TAG = "MODULE_CREATE_PRODUCT"
    }
}
