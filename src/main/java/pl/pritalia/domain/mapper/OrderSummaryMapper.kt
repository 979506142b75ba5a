package pl.pritalia.domain.mapper

import javax.inject.Inject
import pl.pritalia.data.model.product.summary.SummaryResponse
import pl.pritalia.data.model.product.v2.offer.ProductOfferShippingNetwork
import pl.pritalia.domain.model.product.OrderSummaryUI
import pl.pritalia.domain.model.product.ProductDetails
import pl.pritalia.util.extension.toPrice

class OrderSummaryMapper @Inject constructor() {

    /**
     * Price is kept both formatted and raw as decimalPrice. Commission and total price are passed
     * on only in formatted form.
     */
    fun map(summary: SummaryResponse) : OrderSummaryUI {
        return OrderSummaryUI (
            id = summary.id, name = summary.name,
            price = summary.price.toPrice(), decimalPrice = summary.price.toLong(),
            commissionPrice = summary.commissionPrice.toPrice(), totalPrice = summary.totalPrice.toPrice(),
            imagePath = summary.imagePath, sellerName = summary.seller.name,
            shipping = mapShipping(summary.shipping)
        )
    }

    /**
     * priceFormatted comes from toPrice on the raw price, not from a PLN number formatter. A null
     * price leaves priceFormatted null.
     */
    private fun mapShipping(shipping: ProductOfferShippingNetwork) : ProductDetails.Shipping{
        return ProductDetails.Shipping(
            methodName = shipping.methodName,
            methodLabel = shipping.methodLabel,
            shippingName = shipping.shippingName,
            price = shipping.price, priceFormatted = shipping.price?.toPrice(),
            personalAvailable = shipping.personalAvailable,
            methodDescription = shipping.methodDescription,
            choiceName = when (shipping.choiceName) {
                null -> null
                ProductOfferShippingNetwork.ChoiceName.small -> ProductDetails.Shipping.ChoiceNameUI.small
                ProductOfferShippingNetwork.ChoiceName.medium -> ProductDetails.Shipping.ChoiceNameUI.medium
                ProductOfferShippingNetwork.ChoiceName.large -> ProductDetails.Shipping.ChoiceNameUI.large
            }
        )
    }
}
