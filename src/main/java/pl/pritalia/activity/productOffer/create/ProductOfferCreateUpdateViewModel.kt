/*
 * Backs the form that creates a new product offer or edits an existing one. It holds one immutable
 * view state in a StateFlow, and each handler replaces that state with a copy. One-off events go
 * through a buffered channel read as a flow: populate, validation and network errors, and
 * navigation. Init loads provinces, profile defaults, forbidden words and parcel-locker choices,
 * while onExtrasReceived fills the state from an existing offer and switches to edit mode.
 * onSaveClicked validates every field and then either creates and publishes the offer or updates
 * it, uploading new local images and deleting removed remote ones before it navigates.
 */
package pl.pritalia.activity.productOffer.create

import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.R
import pl.pritalia.activity.productOffer.recycler.ImageListItem
import pl.pritalia.activity.productOffer.recycler.containsPhotos
import pl.pritalia.data.datastore.product.ProductDataStoreImpl
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.data.model.product.attributes.ProductAttribute
import pl.pritalia.data.model.product.create.CreateOfferRequest
import pl.pritalia.data.model.product.create.DeliveryRequest
import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.CategoryUI
import pl.pritalia.domain.model.product.DeliveryType
import pl.pritalia.domain.model.product.PackageSize
import pl.pritalia.domain.model.product.ProductDetails
import pl.pritalia.domain.model.product.ProductDetails.Shipping.ChoiceNameUI
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase
import pl.pritalia.domain.profile.usecase.GetProfileDetailsUseCase
import pl.pritalia.domain.usecase.common.GetForbiddenWordsUseCase
import pl.pritalia.domain.usecase.product.AddImageToOfferUseCase
import pl.pritalia.domain.usecase.product.CreateProductOfferUseCase
import pl.pritalia.domain.usecase.product.GetBoxMachineChoicesMethodsUseCase
import pl.pritalia.domain.usecase.product.GetCityListUseCase
import pl.pritalia.domain.usecase.product.GetProductTemplateUseCase
import pl.pritalia.domain.usecase.product.GetProvinceListUseCase
import pl.pritalia.domain.usecase.product.PublishProductOfferUseCase
import pl.pritalia.domain.usecase.product.RemoveImagesUseCase
import pl.pritalia.domain.usecase.product.UpdateProductOfferUseCase
import pl.pritalia.domain.validator.InputValidationResult
import pl.pritalia.domain.validator.InputValidator
import pl.pritalia.util.extension.printLog
import pl.pritalia.util.extension.withProgressBar
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt supplies every dependency; the three InputValidator parameters are separate instances, and
 * init sets the title and description minimum lengths on them.
 */
@HiltViewModel
class ProductOfferCreateUpdateViewModel @Inject constructor(
    private val getProvinceListUseCase: GetProvinceListUseCase,
    private val getCityListUseCase: GetCityListUseCase,
    private val getProductTemplateUseCase: GetProductTemplateUseCase,
    private val getBoxMachineChoicesMethodsUseCase: GetBoxMachineChoicesMethodsUseCase,
    private val getProfileDetailsUseCase: GetProfileDetailsUseCase,
    private val createProductOfferUseCase: CreateProductOfferUseCase,
    private val updateProductOfferUseCase: UpdateProductOfferUseCase,
    internal val addImageToOfferUseCase: AddImageToOfferUseCase,
    internal val publishProductOfferUseCase: PublishProductOfferUseCase,
    private val getForbiddenWordsUseCase: GetForbiddenWordsUseCase,
    private val productDataStore: ProductDataStoreImpl,
    private val titleValidator: InputValidator,
    private val descriptionValidator: InputValidator,
    private val priceValidator: InputValidator,
    private val removeImagesUseCase: RemoveImagesUseCase,
    internal val initDatastoreUseCase: InitDatastoreUseCase
) : ViewModel() {

    /**
     * The single source of truth for the screen; every update reads the current value and writes a
     * copy, so later steps within one handler see the fields set by earlier steps.
     */
    private val mutableState = MutableStateFlow(CreateProductOfferViewState())
    val state: StateFlow<CreateProductOfferViewState> = mutableState.asStateFlow()

    /**
     * Non-suspending handlers use trySend, which returns a failure instead of suspending when the
     * buffer is full. receiveAsFlow hands each event to one collector only, so events are consumed
     * rather than replayed.
     */
    internal val mutableEvent = Channel<CreateProductOfferViewEvent>(Channel.BUFFERED)
    val event: Flow<CreateProductOfferViewEvent> = mutableEvent.receiveAsFlow()

    /**
     * The minimum lengths are set here so they are in place before any call to validateForm.
     */
    init {
        titleValidator.minLength = 10
        descriptionValidator.minLength = 50
        // loadProvinceList runs before getProfileDetails in the same block, so provinces are
        // already in the state when the profile's province id is matched against them. The other
        // two loaders each open their own loading block.
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            loadProvinceList()
            getProfileDetails()
            getForbiddenWords()
            getBoxMachineChoices()
        }
    }

    /**
     * Loads the word list that validateTitle and validateDescription pass to their validators; on
     * failure the state keeps its previous list and the error is reported.
     */
    private fun getForbiddenWords() {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val forbiddenWords = getForbiddenWordsUseCase()
            when (forbiddenWords) {
                is DomainResponse.Success -> {
                    mutableState.value =
                        mutableState.value.copy(forbiddenWords = forbiddenWords.data)
                }

                is DomainResponse.Failure -> onNetworkError(
                    forbiddenWords.code,
                    forbiddenWords.message
                )
            }
        }
    }

    /**
     * Non-suspending wrapper that runs loadProvinceList under the main loading indicator.
     */
    private fun getProvinceList() {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            loadProvinceList()
        }
    }

    /**
     * Suspending so callers can order it before work that needs provinces; on failure provinces
     * stay unchanged and onNetworkError reports the code.
     */
    private suspend fun loadProvinceList() {
        val response = getProvinceListUseCase()
        when (response) {
            is DomainResponse.Success -> {
                mutableState.value = mutableState.value.copy(provinces = response.data)
            }

            is DomainResponse.Failure -> onNetworkError(response.code, response.message)
        }
    }

    /**
     * Failures are ignored here: no event is sent and cities keep their previous value.
     */
    private suspend fun getCityList(provinceId: Int) {
        val response = getCityListUseCase(provinceId)
        when (response) {
            is DomainResponse.Success -> {
                mutableState.value = mutableState.value.copy(
                    cities = response.data
                )
            }

            is DomainResponse.Failure -> Unit
        }
    }

    /**
     * Pre-fills province and city from the user's profile for a new offer; a failed profile load
     * leaves the selection untouched and shows nothing.
     */
    private suspend fun getProfileDetails() {
        when (val response = getProfileDetailsUseCase()) {
            is pl.pritalia.domain.model.DomainResponse.Success -> {
                // An offer being edited keeps its own province and city.
                if (state.value.isEditMode) return
                val profile = response.data
                // Cities must be loaded before the copy below, because selectedCity is looked up
                // only among cities already in the state; with a null profile province no cities
                // are fetched.
                profile.province?.let { getCityList(it) }
                // run exposes the current provinces and cities to the lookups. For example,
                // profile province 5 selects the province with id 5, or null if none matches.
                mutableState.value = mutableState.value.run {
                    copy(
                        selectedProvince = provinces.find { it.id == profile.province },
                        selectedCity = cities.find { it.id == profile.city }
                    )
                }
                // Tells the view to re-read the whole state into its inputs now that province and
                // city are set.
                mutableEvent.trySend(CreateProductOfferViewEvent.PopulateViewState)
            }

            is pl.pritalia.domain.model.DomainResponse.Failure -> Unit
        }
    }

    private fun getBoxMachineChoices() {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val response = getBoxMachineChoicesMethodsUseCase()
            when (response) {
                is DomainResponse.Success -> {
                    // A null list from the use case is stored as an empty list.
                    mutableState.value = mutableState.value.copy(
                        boxMachineChoices = response.data.orEmpty()
                    )
                }

                is DomainResponse.Failure -> onNetworkError(response.code, response.message)
            }
        }
    }

    /**
     * Loads an existing offer into the form in a fixed order: provinces, then that province's
     * cities, then the main fields and edit mode, then the category's attribute template, then the
     * saved attribute values. PopulateViewState is sent last.
     */
    fun onExtrasReceived(productDetails: ProductDetails) {
        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val responseProvinces = getProvinceListUseCase()
            when (responseProvinces) {
                is DomainResponse.Success -> {
                    mutableState.value = mutableState.value.copy(
                        provinces = responseProvinces.data
                    )


                    // Cities are fetched only when provinces loaded; selectedCity is matched by
                    // the offer's cityId and becomes null if no city matches.
                    val responseCities = getCityListUseCase(productDetails.provinceId)
                    when (responseCities) {
                        is DomainResponse.Success -> {
                            mutableState.value = mutableState.value.copy(
                                cities = responseCities.data,
                                selectedCity =
                                    responseCities.data.find { it.id == productDetails.cityId }
                            )
                        }

                        is DomainResponse.Failure -> onNetworkError(
                            responseCities.code,
                            responseCities.message
                        )
                    }
                }

                is DomainResponse.Failure -> onNetworkError(
                    responseProvinces.code,
                    responseProvinces.message
                )
            }

            // selectedProvince below reads state.value.provinces, which the copy above has just
            // filled; if the province request failed, it falls back to whatever provinces were
            // already loaded.
            mutableState.value = mutableState.value.copy(
                isEditMode = true,
                productOfferId = productDetails.id,
                photos = productDetails.images.map { ImageListItem.RemoteImage(it.id, url = it.url) } +
                        listOf(ImageListItem.AddMoreButton),
                title = productDetails.name,
                description = productDetails.description,
                priceFormatted = productDetails.price.toBigDecimal().movePointLeft(2).toPlainString(),
                price = productDetails.price,
                selectedDelivery = when (productDetails.shipping.methodName) {
                    // Any choiceName other than large or medium, including null, maps to SMALL.
                    DeliveryName.inpost -> DeliveryType.BoxMachine(
                        packageSize = when (productDetails.shipping.choiceName) {
                            ChoiceNameUI.large -> PackageSize.LARGE
                            ChoiceNameUI.medium -> PackageSize.MEDIUM
                            else -> PackageSize.SMALL
                        }
                    )

                    // A missing shipping price defaults to 1 and a missing name to an empty
                    // string.
                    DeliveryName.other -> DeliveryType.Other(
                        deliveryName = productDetails.shipping.shippingName.orEmpty(),
                        price = productDetails.shipping.price ?: 1
                    )

                    // Both personal delivery names map to PersonalOnly; the separate
                    // personalAvailable flag is restored from shipping below.
                    DeliveryName.personalAvailable -> DeliveryType.PersonalOnly
                    DeliveryName.personalOnly -> DeliveryType.PersonalOnly
                },
                personalAvailable = productDetails.shipping.personalAvailable ?: false,
                priceDeliveryFormatted = productDetails.shipping.priceFormatted ?: "0",
                selectedCategory = CategoryUI(
                    id = productDetails.categoryId.toLong(),
                    imagePath = "",
                    name = productDetails.categoryName,
                    aliasName = productDetails.categoryName,
                    parentId = 0L
                ),
                selectedProvince = state.value.provinces.find { it.id == productDetails.provinceId },
            )

            val responseProductTemplate = getProductTemplateUseCase(productDetails.categoryId.toLong())
            when (responseProductTemplate) {
                is DomainResponse.Success -> {
                    mutableState.value = mutableState.value.copy(
                        productAttributes = responseProductTemplate.data
                    )
                }

                is DomainResponse.Failure -> onNetworkError(
                    responseProductTemplate.code,
                    responseProductTemplate.message
                )
            }
            // Replays each saved value through the same toggle logic the user triggers. A radio
            // value replaces its group, while a checkbox value listed twice would be toggled off
            // again.
            productDetails.attributes.forEach {
                onAttributeSelected(
                    parentId = it.attributeId,
                    childId = it.valueId,
                    type = it.type
                )
            }
            mutableEvent.trySend(CreateProductOfferViewEvent.PopulateViewState)
        }
    }

    /**
     * Merges the picked images into the current list under the limit applied by preparePhotoList.
     */
    fun onPhotosSelected(photos: List<ImageListItem>) {
        mutableState.value = mutableState.value.copy(photos = preparePhotoList(photos))
    }

    /**
     * position must be a valid index into photos, or the lookup throws. Only a RemoteImage has a
     * server id to queue for deletion; local images are simply dropped.
     */
    fun onPhotoRemove(position: Int) {
        val photos = state.value.photos.toMutableList()
        val imageToRemove = photos[position] as? ImageListItem.RemoteImage
        mutableState.value = mutableState.value.run {
            copy(
                imagesToRemove = imagesToRemove.toMutableList().apply {
                    imageToRemove?.let { add(it.id) }
                }
            )
        }
        photos.removeAt(position)
        // When containsPhotos reports no photos left, for example only the add button remains, the
        // list is emptied completely.
        mutableState.value = mutableState.value.copy(
            photos = if (!photos.containsPhotos()) emptyList() else photos
        )
    }

    fun onTitleChanged(input: String) {
        // Typing clears the stale error; it is set again only on the next validation.
        mutableState.value = mutableState.value.copy(title = input, titleError = null)
    }

    fun onDescriptionChanged(input: String) {
        mutableState.value = mutableState.value.copy(description = input, descriptionError = null)
    }

    // The price is kept in hundredths of the entered amount
    fun onPriceChanged(input: String) {
        // priceFormatted keeps the raw text, which validatePrice checks; empty input gives a price
        // of 0.
        mutableState.value = mutableState.value.copy(
            priceFormatted = input,
            price = if (input.isNotEmpty()) input.toPrice() else 0
        )
    }

    /**
     * Choosing PersonalOnly forces personalAvailable off; any other type keeps the current flag.
     */
    fun onDeliverySelected(delivery: DeliveryType) {
        mutableState.value = mutableState.value.copy(
            selectedDelivery = delivery,
            personalAvailable = if (delivery is DeliveryType.PersonalOnly) false
            else state.value.personalAvailable
        )
    }

    /**
     * Must only be called while Other is selected; the cast throws ClassCastException otherwise.
     */
    fun onOtherDeliveryNameChanged(input: String) {
        mutableState.value = mutableState.value.run {
            val selectedDelivery = this.selectedDelivery as DeliveryType.Other
            copy(selectedDelivery = selectedDelivery.copy(deliveryName = input))
        }
    }

    /**
     * Same precondition as the name handler. Empty input stores 0, and any other input goes
     * through toPrice.
     */
    fun onOtherDeliveryCostChanged(input: String) {
        mutableState.value = mutableState.value.run {
            val selectedDelivery = this.selectedDelivery as DeliveryType.Other
            copy(
                selectedDelivery = selectedDelivery.copy(
                    price = if (input.isNotEmpty()) input.toPrice()
                    else 0
                )
            )
        }
    }

    /**
     * category.id must be non-null, or requireNotNull throws IllegalArgumentException; a missing
     * parent id becomes 1.
     */
    fun onCategorySelected(category: CategoryItem) {
        val categoryUI = CategoryUI(
            id = requireNotNull(category.id),
            imagePath = category.icon.orEmpty(),
            name = category.name,
            aliasName = category.aliasName,
            parentId = category.parentId ?: 1L
        )
        // The category is stored before its template loads, so the view can show the choice at
        // once.
        mutableState.value = mutableState.value.copy(
            selectedCategory = categoryUI
        )

        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            val response = getProductTemplateUseCase(categoryUI.id)
            when (response) {
                is DomainResponse.Success -> {
                    // Selected attributes are reset because their ids belong to the previous
                    // category's template.
                    mutableState.value = mutableState.value.copy(
                        productAttributes = response.data,
                        selectedAttributes = mapOf()
                    )
                }

                is DomainResponse.Failure -> onNetworkError(response.code, response.message)
            }
        }
    }

    /**
     * position indexes provinces. The city is cleared because the loaded cities belong to the
     * previous province.
     */
    fun onProvinceSelected(position: Int) {
        val selectedProvince = state.value.provinces[position]
        mutableState.value = mutableState.value.copy(
            selectedProvince = selectedProvince,
            selectedCity = null
        )

        // isCityLoading drives a separate indicator, so the rest of the form stays usable while
        // cities load. selectedCity is cleared above.
        withProgressBar({ mutableState.value = mutableState.value.copy(isCityLoading = it) }) {
            val response = getCityListUseCase(selectedProvince.id)
            when (response) {
                is DomainResponse.Success -> {
                    // Both lists are replaced so the dropdown starts unfiltered for the new
                    // province.
                    mutableState.value = mutableState.value.copy(
                        cities = response.data,
                        filteredCities = response.data
                    )
                }

                is DomainResponse.Failure -> onNetworkError(response.code, response.message)
            }
        }
    }

    /**
     * Only the province is cleared; selectedCity and the city lists keep their values.
     */
    fun onProvinceCleared() {
        mutableState.value = mutableState.value.copy(
            selectedProvince = null
        )
    }

    /**
     * Case-insensitive prefix match: input "ab" keeps "Abbey" but not "Cabin", and empty input
     * keeps every city.
     */
    fun onCityChanged(input: String) {
        mutableState.value = mutableState.value.copy(
            filteredCities = state.value.cities.filter { it.name.uppercase().startsWith(input.uppercase()) }
        )
    }

    /**
     * Losing focus restores the full list, so the next time the dropdown opens it shows every
     * city.
     */
    fun onCityFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            mutableState.value = mutableState.value.copy(
                filteredCities = state.value.cities
            )
        }
    }

    /**
     * position indexes filteredCities, the list the dropdown currently shows, not the full cities
     * list.
     */
    fun onCitySelected(position: Int) {
        val selectedCity = state.value.filteredCities[position]
        mutableState.value = mutableState.value.copy(
            selectedCity = selectedCity
        )
    }

    fun onCityCleared() {
        mutableState.value = mutableState.value.copy(
            selectedCity = null,
            filteredCities = state.value.cities
        )
    }

    /**
     * isEditMode is set only by onExtrasReceived, so the form creates a new offer unless an
     * existing one was loaded.
     */
    fun onSaveClicked() {
        if (state.value.isEditMode) updateOffer()
        else createOffer()
    }

    private fun createOffer() {
        // Stops before any network call; validateForm has already set the per-field error flags in
        // the state.
        if (!validateForm()) {
            mutableEvent.trySend(CreateProductOfferViewEvent.ShowValidationError(R.string.error_fields_errors))
            return
        }

        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            // The requireNotNull calls rely on validateForm having checked that a province and a
            // category are selected. The category id is sent both as the path argument and inside
            // the request.
            val response = createProductOfferUseCase(
                categoryId = requireNotNull(state.value.selectedCategory?.id?.toInt()),
                request = CreateOfferRequest(
                    name = state.value.title,
                    description = state.value.description,
                    price = state.value.price,
                    provinceId = requireNotNull(state.value.selectedProvince?.id),
                    cityId = state.value.selectedCity?.id,
                    attributes = state.value.selectedAttributes,
                    shipping = resolveDeliveryType(state.value.selectedDelivery),
                    productCategoryId = requireNotNull(state.value.selectedCategory?.id?.toInt()),
                )
            )
            when (response) {
                is DomainResponse.Success -> {
                    val offerCreated = response.data
                    // Only local Image items are uploaded. The offer is published after the first
                    // successful upload, and a failed publish leaves the flag false so the next
                    // successful upload retries. For example, with three images where the first
                    // fails and the second succeeds, publish runs after the second and the third
                    // only uploads.
                    var isPublished = false
                    val imagesToUpdate = state.value.photos.filterIsInstance<ImageListItem.Image>()
                    imagesToUpdate.forEachIndexed { index, photoItem ->
                        val imageResponse = addImageToOfferUseCase(
                            productOfferId = offerCreated.id,
                            file = photoItem.image
                        )
                        when (imageResponse) {
                            is DomainResponse.Success -> {
                                // The offer is published once the first image upload succeeds
                                if (!isPublished) {
                                    val publishResponse = publishProductOfferUseCase.invoke(offerCreated.id)
                                    when (publishResponse) {
                                        is DomainResponse.Success -> isPublished = true
                                        is DomainResponse.Failure -> onNetworkError(
                                            publishResponse.code,
                                            publishResponse.message
                                        )
                                    }
                                }
                            }

                            is DomainResponse.Failure -> onNetworkError(
                                imageResponse.code,
                                imageResponse.message
                            )
                        }
                    }

                    // Runs and navigates even if no image uploaded or publishing failed; those
                    // failures were already reported through onNetworkError.
                    initDatastoreUseCase()
                    // send suspends until the buffer has room, so this navigation event is not
                    // dropped the way a full trySend would drop it.
                    mutableEvent.send(
                        CreateProductOfferViewEvent.NavigatePromotingScreen(
                            productId = offerCreated.id
                        )
                    )
                }

                is DomainResponse.Failure -> onNetworkError(response.code, response.message)
            }
        }
    }

    private fun updateOffer() {
        if (!validateForm()) {
            mutableEvent.trySend(CreateProductOfferViewEvent.ShowValidationError(R.string.error_fields_errors))
            return
        }

        withProgressBar({ mutableState.value = mutableState.value.copy(isLoading = it) }) {
            // Builds the same request as createOffer but targets the loaded offer's id.
            val response = updateProductOfferUseCase(
                productOfferId = state.value.productOfferId,
                request = CreateOfferRequest(
                    name = state.value.title,
                    description = state.value.description,
                    price = state.value.price,
                    provinceId = requireNotNull(state.value.selectedProvince?.id),
                    cityId = state.value.selectedCity?.id,
                    attributes = state.value.selectedAttributes,
                    shipping = resolveDeliveryType(state.value.selectedDelivery),
                    productCategoryId = requireNotNull(state.value.selectedCategory?.id?.toInt()),
                )
            )

            when (response) {
                is DomainResponse.Success -> {
                    // Only new local images are uploaded; a failed upload is reported and does not
                    // stop the rest.
                    state.value.photos.filterIsInstance<ImageListItem.Image>().forEach { photoItem ->
                        val imageResponse = addImageToOfferUseCase(
                            productOfferId = response.data.id,
                            file = photoItem.image
                        )
                        when (imageResponse) {
                            is DomainResponse.Success -> Unit
                            is DomainResponse.Failure -> onNetworkError(
                                imageResponse.code,
                                imageResponse.message
                            )
                        }
                    }
                    // Navigation happens only if deleting the queued remote images succeeds;
                    // otherwise the screen stays and the error is reported.
                    removeImages {
                        mutableEvent.send(
                            CreateProductOfferViewEvent.NavigatePromotingScreen(
                                productId = response.data.id
                            )
                        )
                    }
                }

                is DomainResponse.Failure -> onNetworkError(response.code, response.message)
            }
        }
    }

    /**
     * 404 with "Not found" sends ShowNetworkError("Not found"), while a 4xx with a null message
     * sends nothing. 503 or any code above 499 sends the generic error. Codes below 400, including
     * 0, send no event. Every call is logged.
     */
    internal fun onNetworkError(errorCode: Int, networkError: String?) {
        when (errorCode) {
            in 400..499 -> networkError?.run {
                mutableEvent.trySend(CreateProductOfferViewEvent.ShowNetworkError(this))
            }

            in 500..Int.MAX_VALUE -> mutableEvent.trySend(CreateProductOfferViewEvent.ShowGenericError(R.string.error_default_try_again_in_a_moment))
            else -> Unit
        }
        Log.e(TAG, "$networkError")
    }

    /**
     * The callback runs in the same coroutine and only after a successful delete, which lets
     * updateOffer suspend on send inside it.
     */
    private suspend fun removeImages(onSuccess: suspend () -> Unit) {
        val response = removeImagesUseCase(state.value.imagesToRemove)
        when (response) {
            is DomainResponse.Success -> onSuccess()
            is DomainResponse.Failure -> onNetworkError(response.code, response.message)
        }
    }

    /**
     * Maps the selected delivery to the request's method strings; personalAvailable always comes
     * from the state, not the type. A null type falls to else and throws
     * NoWhenBranchMatchedException, and both unavailable types throw IllegalArgumentException.
     */
    private fun resolveDeliveryType(type: DeliveryType?) = when (type) {
        is DeliveryType.BoxMachine -> DeliveryRequest(
            methodName = "inpost",
            choiceName = when (type.packageSize) {
                PackageSize.SMALL -> "small"
                PackageSize.MEDIUM -> "medium"
                PackageSize.LARGE -> "large"
            },
            customName = null,
            customPrice = null,
            personalAvailable = state.value.personalAvailable

        )
        is DeliveryType.Other -> DeliveryRequest(
            methodName = "other",
            choiceName = null,
            customName = type.deliveryName,
            customPrice = type.price,
            personalAvailable = state.value.personalAvailable
        )
        DeliveryType.PersonalOnly -> DeliveryRequest(
            methodName = "personalOnly",
            choiceName = null,
            customName = null,
            customPrice = null,
            personalAvailable = state.value.personalAvailable
        )
        DeliveryType.UnavailableAllProducts -> throw IllegalArgumentException()
        DeliveryType.UnavailableSomeProduct -> throw IllegalArgumentException()
        else -> throw NoWhenBranchMatchedException()
    }

    // Keeps at most 10 entries and moves the "add more" button to the end
    private fun preparePhotoList(selectedPhotos: List<ImageListItem>): List<ImageListItem> {
        // Starts from the current list, so an empty selection returns it unchanged. The limit of
        // 10 counts the add button: 8 photos plus 3 picked gives 10 photos and no button, while 3
        // photos plus 2 picked gives 5 photos and the button.
        val photos = state.value.photos.toMutableList()
        if (selectedPhotos.isNotEmpty()) {
            photos.removeIf { it is ImageListItem.AddMoreButton }
            selectedPhotos.forEach {
                if (photos.size < 10) photos.add(it)
            }
            if (photos.size < 10) photos.add(ImageListItem.AddMoreButton)
        }
        return photos
    }

    /**
     * Stores the checkbox state that resolveDeliveryType sends with every delivery type.
     */
    fun onPersonalPossibleClicked(isChecked: Boolean) {
        mutableState.value = mutableState.value.copy(
            personalAvailable = isChecked
        )
    }

    /**
     * Keeps, per attribute id, a list of chosen value ids and clears that attribute's error flag.
     * A checkbox toggles its value, a radio replaces the list, and any other type appends, even a
     * value already present.
     */
    fun onAttributeSelected(parentId: Int, childId: Int, type: ProductAttribute.Type) {
        val tempAttributes = state.value.selectedAttributes.toMutableMap()
        // Works on a copy of the stored list; the run block returns the modified list, which
        // replaces the entry for parentId.
        val attributes = (state.value.selectedAttributes[parentId]
            ?.toMutableList() ?: mutableListOf<Int>()).run {
            mutableState.value = if (state.value.attributesError.contains(parentId))
                mutableState.value.copy(
                    attributesError = state.value.attributesError.filter { it != parentId }
                )
            else mutableState.value

            if (type == ProductAttribute.Type.checkbox && this.contains(childId)) {
                this.remove(childId)
            } else if (type == ProductAttribute.Type.radio) {
                this.clear()
                this.add(childId)
            } else {
                this.add(childId)
            }

            this
        }
        // The key stays even when the list becomes empty, for example after toggling off the only
        // checkbox value.
        tempAttributes[parentId] = attributes
        tempAttributes.printLog(tag = "SELECT_RADIO")
        mutableState.value = mutableState.value.copy(
            selectedAttributes = tempAttributes
        )
    }

    private fun validateForm(): Boolean {
        // The non-short-circuit and runs every validator, so all error flags are updated in one
        // pass even after an earlier check fails.
        return validatePhotos() and
                validateTitle() and
                validateDescription() and
                validatePrice() and
                validateProvinceSelection() and
                validateCategorySelection() and
                validateOtherDelivery() and
                validateAttributes()
    }

    private fun validatePhotos(): Boolean {
        // Sets photosError for the view; the return value repeats the same containsPhotos check.
        mutableState.value = mutableState.value.copy(
            photosError = !state.value.photos.containsPhotos()
        )
        return state.value.photos.containsPhotos()
    }

    private fun validateTitle(): Boolean {
        // Uses the minimum length of 10 set in init and the forbidden words loaded at start; an
        // invalid result is stored as the error itself.
        val validationResult = titleValidator.validate(state.value.title, state.value.forbiddenWords)
        val isTitleValid = validationResult is InputValidationResult.Valid
        mutableState.value =
            mutableState.value.copy(titleError = if (isTitleValid) null else validationResult)
        return isTitleValid
    }

    private fun validateDescription(): Boolean {
        // Same scheme as the title, with a minimum length of 50.
        val validationResult = descriptionValidator.validate(state.value.description, state.value.forbiddenWords)
        validationResult.printLog("FORBIDDEN_WORDS_TEST")
        val isDescriptionValid = validationResult is InputValidationResult.Valid
        mutableState.value =
            mutableState.value.copy(descriptionError = if (isDescriptionValid) null else validationResult)
        return isDescriptionValid
    }

    private fun validatePrice(): Boolean {
        // Checks the typed text rather than the converted price; the return value reads back the
        // error just stored.
        val result = priceValidator.validatePrice(input = state.value.priceFormatted)
        mutableState.value =
            mutableState.value.copy(priceError = if (result !is InputValidationResult.Valid) result else null)
        return state.value.priceError == null
    }

    private fun validateProvinceSelection(): Boolean {
        val province = state.value.selectedProvince
        // The province flag is set whether the check passes or fails, so a previous error is
        // cleared on success.
        mutableState.value = mutableState.value.copy(
            provinceError = province == null
        )
        return province != null
    }

    private fun validateCategorySelection(): Boolean {
        val category = state.value.selectedCategory
        // Same pattern as the province check.
        mutableState.value = mutableState.value.copy(
            categoryError = category == null
        )
        return category != null
    }

    private fun validateOtherDelivery(): Boolean {
        val selectedDelivery = state.value.selectedDelivery
        // For Other, the name must be non-empty and the stored integer price is validated through
        // its decimal string, for example 1500 gives "1500".
        if (selectedDelivery is DeliveryType.Other) {
            val priceResult =
                priceValidator.validatePrice(input = selectedDelivery.price.toString())
            mutableState.value = mutableState.value.copy(
                otherDeliveryNameError = selectedDelivery.deliveryName.isEmpty(),
                otherDeliveryPriceError = if (priceResult !is InputValidationResult.Valid) priceResult
                else null
            )
        } else {
            mutableState.value = mutableState.value.copy(
                otherDeliveryNameError = false,
                otherDeliveryPriceError = null
            )
        }
        // The result comes from the stored flags, which are cleared when Other is not selected.
        return if (state.value.otherDeliveryNameError || state
                .value.otherDeliveryPriceError != null
        ) false
        else true
    }

    /**
     * Only radio attributes are required, and one counts as selected when its id is a key in
     * selectedAttributes. With radio ids 4 and 6 and only key 4 present, the error list is [6] and
     * the result is false. A null template returns true and clears the errors.
     */
    private fun validateAttributes(): Boolean {
        val productAttributes = state.value.productAttributes
        var anyAttributeNotSelected = true
        val attributesError = mutableListOf<Int>()

        productAttributes?.let { attributes ->
            attributes.attributes.forEachIndexed { index, attribute ->
                if (attribute.type == ProductAttribute.Type.radio) {
                    val isSelected = state.value.selectedAttributes
                        .filter { it.key == attribute.id }
                        .isNotEmpty()
                    if (!isSelected) {
                        anyAttributeNotSelected = false
                        attributesError.add(attribute.id)
                    }
                }
            }
        }
        mutableState.value = mutableState.value.copy(
            attributesError = if (anyAttributeNotSelected) listOf()
            else attributesError
        )

        return anyAttributeNotSelected
    }

    companion object {
        private const val FIRST_IMAGE = 0
        private const val INITIAL_PRICE = 0
        /**
         * Log tag used by onNetworkError.
         */
        private const val TAG = "CREATE_PRODUCT_OFFER"
    }
}
