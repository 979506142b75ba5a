/*
 * Immutable, Serializable model of one product offer, with shipping details and images held in
 * nested data classes that are also Serializable; each price is kept both as an Int and as a
 * preformatted String.
 */
package pl.pritalia.domain.model.product

import java.io.Serializable

import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.data.model.product.v2.offer.ProductOfferAttributeNetwork
import pl.pritalia.data.model.product.v2.offer.ProductOfferOwner

/**
 * cityId is the only nullable top-level field, so every other value must always be supplied.
 */
data class ProductDetails(
    val id: Int,
    val name: String,
    val description: String,
    val categoryId: Int,
    val categoryName: String,
    val location: String,
    val price: Int,
    val priceFormatted: String,
    val isPromoted: Boolean,
    val isFavorite: Boolean,
    val shipping: Shipping,
    val attributes: List<ProductOfferAttributeNetwork>,
    val images: List<ProductImage>,
    val owner: ProductOfferOwner,
    val provinceId: Int,
    val cityId: Int?,
    val showRateButton:Boolean,
    val categoryPath:List<String>
) : Serializable {
    /**
     * Everything except methodName and methodLabel is nullable, so callers must handle missing
     * shipping data.
     */
    data class Shipping(
        val methodName: DeliveryName,
        val methodLabel: String,
        val choiceName: ChoiceNameUI?,
        val shippingName: String?,
        val methodDescription: String?,
        val price: Int?,
        val priceFormatted: String?,
        val personalAvailable: Boolean?
    ) : Serializable {
        /**
         * The constants are lowercase, so name() and valueOf() work with lowercase strings.
         */
        enum class ChoiceNameUI {
            small, medium, large
        }
    }

    data class ProductImage(
            val id: Int,
            val url: String
    ): Serializable
}
