/*
 * Builds the network request for creating an offer from the domain CreateProduct. Top-level fields
 * copy straight across. The shipping block goes through mapDeliveryRequest, which converts the
 * delivery method and parcel size enums into their network counterparts by matching names. These
 * conversions run in the opposite direction to the ones in DeliveryMethodMapper.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.delivery.DeliveryChoice
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.domain.product.model.request.CreateProduct
import pl.pritalia.domain.product.model.request.Delivery
import pl.pritalia.model.product.request.CreateOfferRequest
import pl.pritalia.model.product.request.DeliveryRequest
import pl.pritalia.model.product.response.delivery.DeliveryChoiceNetwork
import pl.pritalia.model.product.response.details.DeliveryNameNetwork

class CreateProductRequestMapper @Inject constructor() {

    /**
     * Attributes pass through exactly as given.
     */
    fun map(request: CreateProduct): CreateOfferRequest {
        return CreateOfferRequest(
            name = request.name,
            description = request.description,
            price = request.price,
            provinceId = request.provinceId,
            cityId = request.cityId,
            attributes = request.attributes,
            shipping = mapDeliveryRequest(delivery = request.shipping)
        )
    }

    /**
     * A null choiceName stays null in the request and is only mapped when present.
     */
    private fun mapDeliveryRequest(delivery: Delivery): DeliveryRequest {
        // customName, customPrice and personalAvailable are copied unchanged, whatever the method
        // is.
        return DeliveryRequest(
            methodName = mapDeliveryName(delivery.methodName),
            choiceName = delivery.choiceName?.let { mapChoiceName(it) },
            customName = delivery.customName,
            customPrice = delivery.customPrice,
            personalAvailable = delivery.personalAvailable
        )
    }

    /**
     * Maps each of the four delivery names one to one. Because this is an exhaustive when, adding
     * a domain value breaks compilation until it is handled here.
     */
    private fun mapDeliveryName(name: DeliveryName): DeliveryNameNetwork {
        return when (name) {
            DeliveryName.inpost -> DeliveryNameNetwork.inpost
            DeliveryName.other -> DeliveryNameNetwork.other
            DeliveryName.personalOnly -> DeliveryNameNetwork.personalOnly
            DeliveryName.personalAvailable -> DeliveryNameNetwork.personalAvailable
        }
    }

    /**
     * The three parcel sizes map by identical name; this runs only for a non-null choiceName.
     */
    private fun mapChoiceName(name: DeliveryChoice.Name): DeliveryChoiceNetwork.Name {
        return when (name) {
            DeliveryChoice.Name.small -> DeliveryChoiceNetwork.Name.small
            DeliveryChoice.Name.medium -> DeliveryChoiceNetwork.Name.medium
            DeliveryChoice.Name.large -> DeliveryChoiceNetwork.Name.large
        }
    }
}
