/*
 * Converts domain-side UI models (product offers, orders with profiles, announcements) and legacy
 * underscore-prefixed product details into the data-layer models ProductOffer, SaleOrder and
 * AnnouncementItem. The public map methods build each target, delegating nested parts to private
 * overloads for images, attributes, provinces, cities, statuses and users. Each pair of overloads
 * serves the UI types and the legacy types, and the legacy versions replace missing ids with 0 and
 * missing names with an empty string. The class holds no state, so calls may be made in any order.
 */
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
     * The order is always created with status PLACED, with total equal to paymentValue, empty
     * charge and transaction lists, and 0L in the second positional slot.
     */
    fun mapOrder(
        order: CreateOrderUI,
        user: ProfileUI
    ) = SaleOrder(
        id = order.orderId,
        0L,
        userCharges = listOf(),
        transactions = listOf(),
        user = mapUser(user),
        total = order.paymentValue,
        status = SaleOrderStatus.PLACED,
        paymentTitle = order.paymentTitle,
        paymentValue = order.paymentValue
    )

    /**
     * Both price and sellPrice come from product.price through toInt, so any fractional part is
     * dropped. The city is mapped only when present and takes the offer's province id. updatedAt
     * and its millis are always null, while createdAtMillis is parsed from createdAt with an
     * ISO-like pattern and a Polish locale.
     */
    fun mapProduct(
        product: ProductOfferUI,
        isFavorite: Boolean
    ) = ProductOffer(
        id = product.id,
        categoryId = product.category.id,
        name = product.name,
        description = product.description,
        price = product.price.toInt(),
        deliveryPrice = product.deliveryPrice?.toInt(),
        sellPrice = product.price.toInt(),
        images = mapImages(product.images, product.id, product.category.id),
        attributes = product.attributes.map {
            // The parameter type selects the AttributeUI overload, which copies ids unchanged.
            // Product and category ids are passed in so that every attribute points back to this
            // offer.
            mapAttributes(it, product.id, product.category.id)
        }.toMutableList(),
        owner = product.isOwner,
        userId = product.owner.id,
        conversationId = product.messageId,
        favourite = isFavorite,
        locationProvince = mapProvince(product.province),
        locationCity = product.city?.let { mapCity(it, product.province.id) },
        status = mapStatus(product.offerStatus),
        createdAt = product.createdAt,
        createdAtMillis = DateUtil.dateStringToMillis(
            product.createdAt,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.forLanguageTag("PL")
        ),
        updatedAt = null,
        updatedAtMillis = null
    )


    /**
     * Maps the legacy details model positionally, so argument order must follow the ProductOffer
     * constructor. Price fills both the price and sellPrice slots. Null image or attribute lists
     * stay null rather than empty, and an image without an id gets id 0.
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
            itemId = product.id,
            categoryId = product.categoryId,
            url = it.url
        ) }?.toMutableList(),
        attributes = product.attributes?.map {
            // Resolves to the _AttributeOld overload, which turns null attribute and value ids
            // into 0.
            mapAttributes(it, product.id, product.categoryId)
        }?.toMutableList(),
        owner = product.owner,
        userId = product.userId,
        conversationId = product.conversationId,
        favourite = product.isFavorite,
        locationProvince = product.locationProvince?.let {
            // The _ProvinceOld overload is used here, so a province with no id or name becomes id
            // 0 with an empty name.
            mapProvince(it)
        },
        locationCity = product.locationCity?.let {
            // When the province is missing but the city is present, the city is still mapped, with
            // provinceId 0.
            mapCity(it, product.locationProvince?.id ?: 0)
        },
        status = mapStatus(product.status),
        createdAt = product.createdAt,
        createdAtMillis = DateUtil.dateStringToMillis(
            product.createdAt,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.forLanguageTag("PL")
        ),
        updatedAt = null,
        updatedAtMillis = null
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
            itemId = itemId,
            categoryId = categoryId,
            url = it.imagePath
        )
    }.toMutableList()

    /**
     * The image, attribute, province and city helpers below all have UI-type and legacy-type
     * overloads, chosen by the compiler from the argument's static type.
     */
    private fun mapAttributes(
        attr: ProductOfferUI.AttributeUI,
        productId: Long,
        categoryId: Long
    ) = ProductOfferAttribute(
        id = attr.attributeId,
        valueId = attr.valueId,
        categoryId = categoryId,
        productOfferId = productId,
        name = attr.attributeName,
        value = attr.valueName
    )

    /**
     * A null attributeId or valueId becomes 0, so different attributes that lack ids all share id
     * 0.
     */
    private fun mapAttributes(
        attr: _AttributeOld,
        productId: Long,
        categoryId: Long
    ) = ProductOfferAttribute(
        id = attr.attributeId ?: 0,
        valueId = attr.valueId ?: 0,
        categoryId = categoryId,
        productOfferId = productId,
        name = attr.attributeName,
        value = attr.valueName
    )

    /**
     * Copies the id and name as they are, with no defaults, unlike the legacy overload below.
     */
    private fun mapProvince(
        province: ProductOfferUI.ProvinceUI
    ) = LocationProvince(
        id = province.id,
        name = province.name
    )

    private fun mapProvince(
        province: _ProvinceOld
    ) = LocationProvince(
        id = province.id ?: 0,
        name = province.name ?: ""
    )

    /**
     * A null name becomes an empty string, and the two trailing positional LocationCity fields are
     * always empty strings.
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
     * The lookup goes by the constant's name, so each OfferStatusUI name must match a name that
     * ProductOfferStatus.get recognises.
     */
    private fun mapStatus(
        status: ProductOfferUI.OfferStatusUI
    ) = ProductOfferStatus.get(status.name)

    /**
     * The legacy status is resolved the same way, by its name.
     */
    private fun mapStatus(
        status: _StatusOld
    ) = ProductOfferStatus.get(status.name)

    /**
     * Only the id, username, sold count and recommendations count come from the profile. Every
     * other positional User field is filled with null, false or 0.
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
        soldProductOffersCount = user.soldCount,
        0,
        0,
        0,
        0,
        recommendingUsersCount = user.recommendationsCount,
    )

    /**
     * Image ids and itemIds are the list index, for example the third URL gets 2 for both. The
     * province name and voivodeship are the whole location string, except that a location equal to
     * exactly "," becomes empty. The city name is the text after the last space, so "Mazowieckie,
     * Warszawa" gives "Warszawa", and a location with no space is taken whole. created and updated
     * are each parsed to millis with the same pattern and locale.
     */
    fun mapAnnouncement(
        item: AnnouncementsDetails
    ) = AnnouncementItem(
        id = item.id.toLong(),
        categoryId = item.categoryId.toLong(),
        title = item.title,
        content = item.content,
        images = item.images.mapIndexed { index, s ->
            ItemImage(index.toLong(), index.toLong(), item.categoryId.toLong(), s)
        }.toMutableList(),
        owner = item.isOwner,
        userId = item.owner.id.toLong(),
        favourite = item.isFavorite,
        locationProvince = LocationProvince(item.provinceId.toLong(), item.location.takeUnless { it == "," } ?: ""),
        locationCity = LocationCity(
            id = item.cityId.toLong(),
            provinceId = item.provinceId.toLong(),
            // nazwa miasta to ostatni wyraz lokalizacji
            name = item.location.takeLastWhile { it != ' ' },
            "",
            voivodeship = item.location.takeUnless { it == "," } ?: ""
        ),
        conversationId = item.conversationId?.toLong(),
        createdAt = item.created,
        createdAtMillis = DateUtil.dateStringToMillis(
            item.created,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.forLanguageTag("PL")
        ),
        updatedAt = item.updated,
        updatedAtMillis = DateUtil.dateStringToMillis(
            item.updated,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.forLanguageTag("PL")
        )
    )

}
