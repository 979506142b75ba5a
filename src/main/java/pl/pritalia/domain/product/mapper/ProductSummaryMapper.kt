/*
 * Builds the domain product summary from its network form. Each of the three amounts (price,
 * commission price and total price) is kept raw and is also formatted with toPrice. Seller and
 * shipping go through private helpers. The total is not computed here: totalPrice comes straight
 * from the network value.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.domain.product.model.details.ProductShipping
import pl.pritalia.domain.product.model.summary.ProductSellerSummary
import pl.pritalia.domain.product.model.summary.ProductSummary
import pl.pritalia.model.product.response.details.DeliveryNameNetwork
import pl.pritalia.model.product.response.details.ProductShippingNetwork
import pl.pritalia.model.product.response.summary.ProductSellerSummaryNetwork
import pl.pritalia.model.product.response.summary.ProductSummaryNetwork

class ProductSummaryMapper @Inject constructor() {

    /**
     * Each formatted field is derived in this call from its own raw field, so the two always
     * match. Nothing here relates totalPrice to price plus commissionPrice.
     */
    fun map(summary: ProductSummaryNetwork) =
        ProductSummary(
            id = summary.id,
            name = summary.name,
            price = summary.price,
            priceFormatted = summary.price.toPrice(),
            commissionPrice = summary.commissionPrice,
            commissionPriceFormatted = summary.commissionPrice.toPrice(),
            totalPrice = summary.totalPrice,
            totalPriceFormatted = summary.totalPrice.toPrice(),
            imagePath = summary.imagePath,
            seller = mapProductSellerSummary(summary.seller),
            shipping = mapShipping(summary.shipping)
        )

    /**
     * The seller summary keeps only the seller's id and name.
     */
    private fun mapProductSellerSummary(seller: ProductSellerSummaryNetwork) =
        ProductSellerSummary(
            id = seller.id,
            name = seller.name
        )

    /**
     * This matches ProductMapper.mapShipping. A null price keeps priceFormatted null, so change both
     * copies together.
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
     * Same branches as ProductMapper.mapDeliveryName. When DeliveryNameNetwork gains a constant,
     * both copies need the new branch or compilation fails.
     */
    private fun mapDeliveryName(name: DeliveryNameNetwork) = when (name) {
        DeliveryNameNetwork.inpost -> DeliveryName.inpost
        DeliveryNameNetwork.other -> DeliveryName.other
        DeliveryNameNetwork.personalOnly -> DeliveryName.personalOnly
        DeliveryNameNetwork.personalAvailable -> DeliveryName.personalAvailable
    }
}
