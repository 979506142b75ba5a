/*
 * Turns ProductOffer network records into ProductOfferUI items. map runs mapSingle on each record
 * with the same user id. mapSingle copies the plain fields, converts each nested object through a
 * private extension helper and works out ownership from the caller's id. A nullable city or buyer
 * passes through as null instead of failing. The mapper keeps no state between calls.
 */
package pl.pritalia.domain.mapper

import java.text.DecimalFormat
import javax.inject.Inject
import pl.pritalia.data.model.product.offer.Attribute
import pl.pritalia.data.model.product.offer.City
import pl.pritalia.data.model.product.offer.Image
import pl.pritalia.data.model.product.offer.ProductOffer
import pl.pritalia.data.model.product.offer.ProductOfferCategory
import pl.pritalia.data.model.product.offer.ProductOfferStatus
import pl.pritalia.data.model.product.offer.ProductUser
import pl.pritalia.data.model.product.offer.Province
import pl.pritalia.domain.model.product.ProductOfferUI
import pl.pritalia.util.extension.toPrice

class ProductOfferMapper @Inject constructor() {

    /**
     * Order is kept and an empty list gives an empty list. One userId is checked against the owner
     * of every item, so a mixed list can have both owned and foreign offers.
     */
    fun map(items: List<ProductOffer>, userId: Long?): List<ProductOfferUI> {
        return items.map {
            mapSingle(productOffer = it, userId = userId)
        }
    }

    /**
     * isOwner is true only when userId is non-null and equals the owner's id. For example, userId
     * 7 with owner id 7 gives true, while a null userId gives false for every offer. priceText and
     * price come from the same value, one formatted through toPrice and one raw. buyerId and city
     * are null when the offer has no buyer or city.
     */
    fun mapSingle(productOffer: ProductOffer, userId: Long?): ProductOfferUI {
        return ProductOfferUI(
            id = productOffer.id,
            name = productOffer.name,
            description = productOffer.description,
            owner = productOffer.owner.mapOwner(),
            category = productOffer.productCategory.mapCategory(),
            priceText = productOffer.price.toPrice(),
            price = productOffer.price,
            attributes = productOffer.attributes.mapAttributes(),
            images = productOffer.images.mapImages(),
            isFavorite = productOffer.isFavorite,
            offerStatus = productOffer.productOfferStatus.mapOfferStatus(),
            province = productOffer.province.mapProvince(),
            city = productOffer.city?.mapCity(),
            buyerId = productOffer.buyer?.id,
            deliveryPrice = productOffer.deliveryPrice,
            isSold = productOffer.isSold,
            isRated = productOffer.isRated,
            showRateButton = productOffer.showRateButton,
            messageId = productOffer.messageThreadId,
            soldAt = productOffer.soldAt,
            reservedTo = productOffer.reservedTo,
            createdAt = productOffer.createdAt,
            isOwner = userId != null && productOffer.owner.id == userId
        )
    }

    /**
     * The username fills name, and a missing sold count becomes 0. The recommending-user count is
     * passed through as it is. isNew is read from this user, the receiver of the extension.
     */
    private fun ProductUser.mapOwner(): ProductOfferUI.OwnerUI {
        return ProductOfferUI.OwnerUI(
            id = this.id,
            email = this.email,
            name = this.username,
            avatar = this.avatar,
            soldCount = this.soldProductOffersCount ?: 0,
            recommendationCount = this.recommendingUsersCount,
            isNew = isNew
        )
    }

    private fun ProductOfferCategory.mapCategory(): ProductOfferUI.ProductOfferCategoryUI {
        return ProductOfferUI.ProductOfferCategoryUI(
            aliasName = this.aliasName,
            id = this.id,
            imagePath = this.imagePath,
            name = this.name
        )
    }

    /**
     * Each attribute is copied field by field into an AttributeUI, and list order is kept.
     */
    private fun List<Attribute>.mapAttributes(): List<ProductOfferUI.AttributeUI> {
        return this.map {
            ProductOfferUI.AttributeUI(
                attributeId = it.attributeId,
                attributeName = it.attributeName,
                valueId = it.valueId,
                valueName = it.valueName
            )
        }
    }

    /**
     * Each image keeps its id and imagePath, in the same order as the input.
     */
    private fun List<Image>.mapImages(): List<ProductOfferUI.ImageUI> {
        return this.map {
            ProductOfferUI.ImageUI(
                id = it.id,
                imagePath = it.imagePath
            )
        }
    }

    private fun ProductOfferStatus.mapOfferStatus(): ProductOfferUI.OfferStatusUI {
        return ProductOfferUI.OfferStatusUI(
            id = id,
            name = name,
            label = label
        )
    }

    private fun Province.mapProvince(): ProductOfferUI.ProvinceUI {
        return ProductOfferUI.ProvinceUI(
            id = id,
            name = name
        )
    }

    /**
     * This is reached only through a safe call, so it never runs for an offer without a city.
     */
    private fun City.mapCity(): ProductOfferUI.CityUI {
        return ProductOfferUI.CityUI(
            id = id,
            name = name
        )
    }

    private fun formatPrice(price: Long): String {
        val polishCurrency = DecimalFormat("#.00").format(price / 100)
        return "$polishCurrency"
    }
}
