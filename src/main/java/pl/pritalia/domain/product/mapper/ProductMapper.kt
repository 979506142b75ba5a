/*
 * Builds the domain product-details model from the network response. map copies the plain fields,
 * adds a formatted price and hands shipping, simple attributes and the owner to private helpers.
 * The shipping and delivery-name helpers match those in ProductSummaryMapper line for line. images
 * is assigned the network value directly, with no conversion.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.domain.product.model.details.ProductDetails
import pl.pritalia.domain.product.model.details.ProductOwner
import pl.pritalia.domain.product.model.details.ProductShipping
import pl.pritalia.domain.product.model.details.ProductSimpleAttribute
import pl.pritalia.model.product.response.details.DeliveryNameNetwork
import pl.pritalia.model.product.response.details.ProductNetwork
import pl.pritalia.model.product.response.details.ProductOwnerNetwork
import pl.pritalia.model.product.response.details.ProductShippingNetwork
import pl.pritalia.model.product.response.details.ProductSimpleAttributeNetwork

class ProductMapper @Inject constructor() {

    /**
     * priceFormatted is always formatted from the same price by toPrice, so the two cannot disagree.
     */
    fun map(product: ProductNetwork) = ProductDetails(
        id = product.id,
        name = product.name,
        description = product.description,
        categoryName = product.categoryName,
        location = product.location,
        price = product.price,
        priceFormatted = product.price.toPrice(),
        isPromoted = product.isPromoted,
        isFavorite = product.isFavorite,
        shipping = mapShipping(product.shipping),
        attributes = product.attributes.map { mapAttributes(it) },
        images = product.images,
        owner = mapOwner(product.owner)
    )

    /**
     * A null shipping price gives a null priceFormatted. ProductSummaryMapper has the same mapping, so
     * change both to keep the two models in step.
     */
    private fun mapShipping(shipping: ProductShippingNetwork) =
        ProductShipping(
            methodName = mapDeliveryName(shipping.methodName),
            methodLabel = shipping.methodLabel,
            shippingName = shipping.shippingName,
            price = shipping.price,
            priceFormatted = shipping.price?.toPrice(),
            personalAvailable = shipping.personalAvailable
        )

    /**
     * This when is exhaustive over DeliveryNameNetwork, so a new network constant stops
     * compilation here. The identical mapper in ProductSummaryMapper then needs the same new
     * branch.
     */
    private fun mapDeliveryName(name: DeliveryNameNetwork) = when (name) {
        DeliveryNameNetwork.inpost -> DeliveryName.inpost
        DeliveryNameNetwork.other -> DeliveryName.other
        DeliveryNameNetwork.personalOnly -> DeliveryName.personalOnly
        DeliveryNameNetwork.personalAvailable -> DeliveryName.personalAvailable
    }

    /**
     * Only name and value are carried over. The caller keeps the order of the network list because
     * it maps with List.map.
     */
    private fun mapAttributes(attribute: ProductSimpleAttributeNetwork) =
        ProductSimpleAttribute(
            name = attribute.name,
            value = attribute.value
        )

    /**
     * Owner counts and the avatar path are copied unchanged. Unlike prices, nothing here is
     * formatted.
     */
    private fun mapOwner(owner: ProductOwnerNetwork) =
        ProductOwner(
            id = owner.id,
            username = owner.username,
            soldCount = owner.soldCount,
            recommendationsCount = owner.recommendationsCount,
            avatarPath = owner.avatarPath
        )
}
