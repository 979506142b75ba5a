/*
 * Converts two network product shapes, a full offer response and an edit response, into the one
 * ProductDetails domain model. Both public methods fill the same fields from their input, format
 * prices through toPrice and share the private shipping converter. They differ only in how images
 * are built and in two fields that the edit path sets to fixed values. No state is kept, so each
 * call builds a new object.
 */
package pl.pritalia.domain.mapper

import java.text.NumberFormat
import java.util.Currency
import javax.inject.Inject
import pl.pritalia.data.model.product.v2.offer.Image
import pl.pritalia.data.model.product.v2.offer.ProductEditResponse
import pl.pritalia.data.model.product.v2.offer.ProductOfferResponse
import pl.pritalia.data.model.product.v2.offer.ProductOfferShippingNetwork
import pl.pritalia.domain.model.product.ProductDetails
import pl.pritalia.util.extension.toPrice

class ProductOfferDetailsMapper @Inject constructor() {

    /**
     * Each element of the offer's image list is used as the url, and every resulting ProductImage
     * gets id 0, so images from this path cannot be told apart by id. The price is turned into
     * text with toPrice, and the raw value is kept beside it.
     */
    fun map(product: ProductOfferResponse): ProductDetails {
        return ProductDetails(
            id = product.id,
            name = product.name,
            description = product.description,
            categoryId = product.categoryId,
            categoryName = product.categoryName,
            location = product.location,
            price = product.price,
            priceFormatted = product.price.toPrice(),
            isPromoted = product.isPromoted,
            isFavorite = product.isFavorite,
            shipping = product.shipping.mapShipping(),
            attributes = product.attributes,
            images = product.images.map { ProductDetails.ProductImage(id = 0, url = it) },
            owner = product.owner,
            provinceId = product.provinceId,
            cityId = product.cityId,
            showRateButton = product.showRateButton,
            categoryPath = product.categoryPath
        )
    }

    /**
     * Unlike map, images keep their own id and path through mapImage. showRateButton is always
     * false and categoryPath is always empty, because neither is read from the edit response.
     */
    fun mapForEdit(product: ProductEditResponse): ProductDetails {
        return ProductDetails(
            id = product.id,
            name = product.name,
            description = product.description,
            categoryId = product.categoryId,
            categoryName = product.categoryName,
            location = product.location,
            price = product.price,
            priceFormatted = product.price.toPrice(),
            isPromoted = product.isPromoted,
            isFavorite = product.isFavorite,
            shipping = product.shipping.mapShipping(),
            attributes = product.attributes,
            images = product.images.map { it.mapImage() },
            owner = product.owner,
            provinceId = product.provinceId,
            cityId = product.cityId,
            showRateButton = false,
            categoryPath = emptyList()
        )
    }

    /**
     * The when covers every choice value, so a new network choice will not compile until it is
     * mapped here. A null choice or price stays null, and then priceFormatted is null too.
     */
    private fun ProductOfferShippingNetwork.mapShipping(): ProductDetails.Shipping {
        return ProductDetails.Shipping(
            methodName = this.methodName,
            methodLabel = this.methodLabel,
            choiceName = when (this.choiceName) {
                null -> null
                ProductOfferShippingNetwork.ChoiceName.small -> ProductDetails.Shipping.ChoiceNameUI.small
                ProductOfferShippingNetwork.ChoiceName.medium -> ProductDetails.Shipping.ChoiceNameUI.medium
                ProductOfferShippingNetwork.ChoiceName.large -> ProductDetails.Shipping.ChoiceNameUI.large
            },
            shippingName = this.shippingName,
            methodDescription = this.methodDescription,
            price = this.price,
            priceFormatted = this.price?.toPrice(),
            personalAvailable = this.personalAvailable
        )
    }

    /**
     * The image's path becomes the url, and its id is carried over unchanged.
     */
    private fun Image.mapImage(): ProductDetails.ProductImage {
        return ProductDetails.ProductImage(
            id = this.id,
            url = this.path
        )
    }

    private fun formatPrice(price: Long): String {
        val polishCurrency = Currency.getInstance("PLN")
        val format = NumberFormat.getCurrencyInstance()
        format.currency = polishCurrency
        return "${format.format(price / 100)}"
    }
}
