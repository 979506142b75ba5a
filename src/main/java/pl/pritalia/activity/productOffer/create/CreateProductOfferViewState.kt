/*
 * Holds the whole form as one immutable snapshot, so each change goes through copy() and equality
 * compares every field. The price is kept twice: price is the integer amount and priceFormatted is
 * the text shown. selectedAttributes maps integer keys to lists of integers, and attributesError
 * is a plain list of integers. cities and filteredCities are kept as separate lists, and
 * isCityLoading is a separate flag. selectedDelivery is nullable, so the form can hold no delivery
 * choice at all.
 */
package pl.pritalia.activity.productOffer.create

import pl.pritalia.activity.productOffer.recycler.ImageListItem
import pl.pritalia.data.model.product.attributes.Attributes
import pl.pritalia.domain.model.product.BoxMachineChoice
import pl.pritalia.domain.model.product.CategoryUI
import pl.pritalia.domain.model.product.CityUI
import pl.pritalia.domain.model.product.DeliveryType
import pl.pritalia.domain.model.product.PackageSize
import pl.pritalia.domain.model.product.ProvinceUI
import pl.pritalia.domain.validator.InputValidationResult

/**
 * Shared default for every text field, so a new state starts with a blank title, description,
 * formatted price and formatted delivery price.
 */
private const val EMPTY_STRING = ""

/**
 * Everything the create/edit offer form shows. Prices are in hundredths (grosz); the *Error fields
 * are null or false while the field is valid. The delivery starts on the small parcel locker the
 * form shows checked.
 */
data class CreateProductOfferViewState(
    val isLoading: Boolean = false,
    val isEditMode: Boolean = false,
    val productOfferId: Int = 0,
    val title: String = EMPTY_STRING,
    val titleError: InputValidationResult? = null,
    val description: String = EMPTY_STRING,
    val descriptionError: InputValidationResult? = null,
    val price: Int = 0,
    val priceFormatted: String = EMPTY_STRING,
    val priceError: InputValidationResult? = null,
    val photos: List<ImageListItem> = emptyList(),
    val photosError: Boolean = false,
    val imagesToRemove: List<Int> = emptyList(),
    val selectedCategory: CategoryUI? = null,
    val categoryError: Boolean = false,
    val productAttributes: Attributes? = null,
    val selectedAttributes: Map<Int, List<Int>> = emptyMap(),
    val attributesError: List<Int> = emptyList(),
    val provinces: List<ProvinceUI> = emptyList(),
    val selectedProvince: ProvinceUI? = null,
    val provinceError: Boolean = false,
    val cities: List<CityUI> = emptyList(),
    val filteredCities: List<CityUI> = emptyList(),
    val selectedCity: CityUI? = null,
    val isCityLoading: Boolean = false,
    val selectedDelivery: DeliveryType? = DeliveryType.BoxMachine(PackageSize.SMALL),
    val boxMachineChoices: List<BoxMachineChoice> = emptyList(),
    val personalAvailable: Boolean = false,
    val priceDeliveryFormatted: String = EMPTY_STRING,
    val otherDeliveryNameError: Boolean = false,
    val otherDeliveryPriceError: InputValidationResult? = null,
    val forbiddenWords: List<String> = emptyList(),
    val buttonTitle: String? = null,
)
