package pl.pritalia.activity_fragment.product.mapper

import java.util.Locale

import javax.inject.Inject

import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.SaleOrderStatus
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductOfferAttribute
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.User
import pl.pritalia.domain.common.model.AnnouncementsDetails
import pl.pritalia.domain.model.basket.CreateOrderUI
import pl.pritalia.domain.model.product.ProductOfferUI
import pl.pritalia.domain.model.profile.ProfileUI
import pl.pritalia.domain.product.model.temp._AttributeOld
import pl.pritalia.domain.product.model.temp._CityOld
import pl.pritalia.domain.product.model.temp._ProductDetailsOld
import pl.pritalia.domain.product.model.temp._ProvinceOld
import pl.pritalia.domain.product.model.temp._StatusOld
import pl.pritalia.util.Base.DateUtil

/*
    Mapper klasy:
        Odpowiedzialny za mapowanie obiektów domenowych (m.in. "ProductOfferUI") na modele danych (m.in. "ProductOffer")
 */
class ProductCompatibilityMapper @Inject constructor() {

    /**
     * Builds an order with empty item and delivery lists and a status that is always PLACED. Both
     * the total and the total including delivery take the same payment value.
     */
    fun mapOrder(
        order: CreateOrderUI,
        user: ProfileUI
    ) = SaleOrder(
        orderId = order.orderId,
        0L,
        items = listOf(),
        deliveryEntries = listOf(),
        user = mapUser(user),
        totalValue = order.paymentValue,
        status = SaleOrderStatus.PLACED,
        paymentUrl = order.paymentTitle,
        totalValueIncDelivery = order.paymentValue
    )

    /**
     * The total price is the item price alone, with no delivery price added. The city is mapped
     * only when present, and it takes its province id from the product's province.
     */
    fun mapProduct(
        product: ProductOfferUI,
        isFavorite: Boolean
    ) = ProductOffer(
        id = product.id,
        categoryId = product.category.id,
        name = product.name,
        description = product.description,
        itemPrice = product.price.toInt(),
        deliveryPrice = product.deliveryPrice?.toInt(),
        totalPrice = product.price.toInt(),
        images = mapImages(product.images, product.id, product.category.id),
        attributes = product.attributes.map {
            mapAttributes(it, product.id, product.category.id)
        }.toMutableList(),
        isUserOwner = product.isOwner,
        userId = product.owner.id,
        productConversationId = product.messageId,
        isFavorite = isFavorite,
        locationProvince = mapProvince(product.province),
        locationCity = product.city?.let { mapCity(it, product.province.id) },
        productStatus = mapStatus(product.offerStatus),
        productCreatedAtMs = product.createdAt,
        productCreatedAt = DateUtil.dateStringToMillis(
            input = product.createdAt,
            formatSource = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = Locale.forLanguageTag("PL")
        ),
        baseProductOfferUI = null,
        baseProductOfferDetails = null
    )


    /**
     * Arguments up to the first named one are positional, so their order must follow the
     * ProductOffer constructor. Missing images or attributes stay null rather than becoming empty
     * lists, and an image without an id gets 0.
     */
    fun mapOffer(
        product: _ProductDetailsOld
    ) = ProductOffer(
        product.id,
        product.categoryId,
        product.name,
        product.description,
        product.price,
        product.deliveryPrice,
        product.price,
        images = product.images?.map { ItemImage(
            id = it.id ?: 0,
            productId = product.id,
            categoryId = product.categoryId,
            imageUrl = it.url
        ) }?.toMutableList(),
        attributes = product.attributes?.map {
            mapAttributes(it, product.id, product.categoryId)
        }?.toMutableList(),
        isUserOwner = product.owner,
        userId = product.userId,
        productConversationId = product.conversationId,
        isFavorite = product.isFavorite,
        locationProvince = product.locationProvince?.let {
            mapProvince(it)
        },
        locationCity = product.locationCity?.let {
            // With no province, the city is stored under province id 0.
            mapCity(it, product.locationProvince?.id ?: 0)
        },
        productStatus = mapStatus(product.status),
        productCreatedAtMs = product.createdAt,
        productCreatedAt = DateUtil.dateStringToMillis(
            input = product.createdAt,
            formatSource = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = Locale.forLanguageTag("PL")
        ),
        baseProductOfferUI = null,
        baseProductOfferDetails = null
    )

    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////

    private fun mapImages(
        items: List<ProductOfferUI.ImageUI>,
        itemId: Long,
        categoryId: Long
    ) = items.map { it ->
        ItemImage(
            id = it.id,
            productId = itemId,
            categoryId = categoryId,
            imageUrl = it.imagePath
        )
    }.toMutableList()

    private fun mapAttributes(
        attr: ProductOfferUI.AttributeUI,
        productId: Long,
        categoryId: Long
    ) = ProductOfferAttribute(
        attributeValueId = attr.attributeId,
        attributeId = attr.valueId,
        categoryId = categoryId,
        productId = productId,
        attributeValueStr = attr.valueName,
        attributeStr = attr.attributeName
    )

    /**
     * Null ids become 0, so an attribute without ids maps to 0 rather than failing.
     */
    private fun mapAttributes(
        attr: _AttributeOld,
        productId: Long,
        categoryId: Long
    ) = ProductOfferAttribute(
        attributeValueId = attr.attributeId ?: 0,
        attributeId = attr.valueId ?: 0,
        categoryId = categoryId,
        productId = productId,
        attributeValueStr = attr.valueName,
        attributeStr = attr.attributeName
    )

    private fun mapProvince(
        province: ProductOfferUI.ProvinceUI
    ) = LocationProvince(
        id = province.id,
        name = province.name
    )

    /**
     * A missing id becomes 0 and a missing name becomes "", so the result is never null.
     */
    private fun mapProvince(
        province: _ProvinceOld
    ) = LocationProvince(
        id = province.id ?: 0,
        name = province.name ?: ""
    )

    /**
     * The city name becomes "" when absent, and the two unnamed trailing fields are always empty
     * strings.
     */
    private fun mapCity(
        city: ProductOfferUI.CityUI,
        provinceId: Long
    ) = LocationCity(
        id = city.id,
        provinceId = provinceId,
        name = city.name ?: "",
        "",
        ""
    )

    private fun mapCity(
        city: _CityOld,
        provinceId: Long
    ) = LocationCity(
        id = city.id ?: 0,
        provinceId = provinceId,
        name = city.name ?: "",
        "",
        ""
    )

    /**
     * Matching is by constant name, so renaming a constant in either status type changes the
     * result.
     */
    private fun mapStatus(
        status: ProductOfferUI.OfferStatusUI
    ) = ProductOfferStatus.get(status.name)

    private fun mapStatus(
        status: _StatusOld
    ) = ProductOfferStatus.get(status.name)

    /**
     * Only the id, username, sold count and recommendations count come from the profile. Every
     * other field is fixed to null, false or 0 by position, so the argument order must follow the
     * User constructor.
     */
    private fun mapUser(
        user: ProfileUI
    ) = User(
        id = user.userId,
        null,
        username = user.username,
        false,
        0,
        0,
        soldCount = user.soldCount,
        0,
        0,
        0,
        0,
        sentRecommendationsCount = user.recommendationsCount,
    )

    /**
     * Each image's list index serves as both its id and product id. A location of exactly ","
     * counts as no location and becomes "". The city name is the text after the last space, so
     * "Mazowieckie Warszawa" gives "Warszawa", and a location without spaces is taken whole.
     */
    fun mapAnnouncement(
        item: AnnouncementsDetails
    ) = AnnouncementItem(
        id = item.id,
        categoryId = item.categoryId,
        title = item.title,
        description = item.content,
        images = item.images.mapIndexed { index, s ->
            ItemImage(index.toLong(), index.toLong(), item.categoryId, s)
        }.toMutableList(),
        isUserOwner = item.isOwner,
        ownerId = item.owner.id,
        isFavorite = item.isFavorite,
        locationProvince = LocationProvince(item.provinceId, item.location.takeUnless { it == "," } ?: ""),
        locationCity = LocationCity(
            id = item.cityId,
            provinceId = item.provinceId,
            // nazwa miasta to ostatni wyraz lokalizacji
            name = item.location.takeLastWhile { it != ' ' },
            "",
            ownerText = item.location.takeUnless { it == "," } ?: ""
        ),
        conversationId = item.conversationId?.toLong(),
        created = item.created,
        createdMs = DateUtil.dateStringToMillis(
            input = item.created,
            formatSource = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = Locale.forLanguageTag("PL")
        ),
        updated = item.updated,
        updatedMs = DateUtil.dateStringToMillis(
            input = item.updated,
            formatSource = "yyyy-MM-dd'T'HH:mm:ssZ",
            locale = Locale.forLanguageTag("PL")
        )
    )

}
