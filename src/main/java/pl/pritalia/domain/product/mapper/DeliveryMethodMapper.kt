/*
 * Converts a delivery method from the network into the domain model, translating its name, its
 * type and each choice's size enum by matching names. The label is copied as is. Choices stay null
 * when the response has none, and an empty list stays empty.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.delivery.DeliveryChoice
import pl.pritalia.domain.product.model.delivery.DeliveryMethod
import pl.pritalia.domain.product.model.delivery.DeliveryMethodType
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.model.product.response.delivery.DeliveryChoiceNetwork
import pl.pritalia.model.product.response.delivery.DeliveryMethodNetwork
import pl.pritalia.model.product.response.delivery.DeliveryMethodTypeNetwork
import pl.pritalia.model.product.response.details.DeliveryNameNetwork

class DeliveryMethodMapper @Inject constructor() {

    /**
     * The choices list in the result keeps the order of the response.
     */
    fun map(method: DeliveryMethodNetwork): DeliveryMethod {
        return DeliveryMethod(
            name = mapDeliveryName(method.name),
            label = method.label,
            type = mapDeliveryMethodType(method.type),
            choices = method.choices?.map { mapDeliveryChoice(it) }
        )
    }

    /**
     * The four names map one to one, the reverse of the mapping in CreateProductRequestMapper.
     */
    private fun mapDeliveryName(name: DeliveryNameNetwork): DeliveryName {
        return when (name) {
            DeliveryNameNetwork.inpost -> DeliveryName.inpost
            DeliveryNameNetwork.other -> DeliveryName.other
            DeliveryNameNetwork.personalOnly -> DeliveryName.personalOnly
            DeliveryNameNetwork.personalAvailable -> DeliveryName.personalAvailable
        }
    }

    /**
     * This is exhaustive over choices, custom and personal, so a new network type must be added
     * here before the code compiles.
     */
    private fun mapDeliveryMethodType(type: DeliveryMethodTypeNetwork): DeliveryMethodType {
        return when (type) {
            DeliveryMethodTypeNetwork.choices -> DeliveryMethodType.choices
            DeliveryMethodTypeNetwork.custom -> DeliveryMethodType.custom
            DeliveryMethodTypeNetwork.personal -> DeliveryMethodType.personal
        }
    }

    /**
     * label, description and price are copied unchanged; only the size name is converted.
     */
    private fun mapDeliveryChoice(choice: DeliveryChoiceNetwork): DeliveryChoice {
        return DeliveryChoice(
            name = mapDeliveryChoiceName(choice.name),
            label = choice.label,
            description = choice.description,
            price = choice.price,
        )
    }

    /**
     * Small, medium and large map by identical name.
     */
    private fun mapDeliveryChoiceName(name: DeliveryChoiceNetwork.Name): DeliveryChoice.Name {
        return when (name) {
            DeliveryChoiceNetwork.Name.small -> DeliveryChoice.Name.small
            DeliveryChoiceNetwork.Name.medium -> DeliveryChoice.Name.medium
            DeliveryChoiceNetwork.Name.large -> DeliveryChoice.Name.large
        }
    }
}
