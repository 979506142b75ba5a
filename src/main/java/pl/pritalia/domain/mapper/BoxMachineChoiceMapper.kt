/*
 * Converts the network list of size choices into BoxMachineChoice values, one per entry and in the
 * same order. Each entry's name picks Small, Medium or Large, and its label, description and
 * details are copied.
 */
package pl.pritalia.domain.mapper

import javax.inject.Inject
import pl.pritalia.data.model.deliveryMethods.ChoiceResponse
import pl.pritalia.domain.model.product.BoxMachineChoice
import pl.pritalia.util.extension.toPrice

class BoxMachineChoiceMapper @Inject constructor() {

    /**
     * A null list gives null, not an empty list. Each price is widened to Long and then formatted
     * with toPrice.
     */
    fun map(choices: List<ChoiceResponse>?) = choices?.map {
        when (it.name) {
            ChoiceResponse.Name.small -> BoxMachineChoice.Small(
                label = it.label,
                description = it.description,
                price = it.price.toLong().toPrice(),
                details = it.details
            )

            ChoiceResponse.Name.medium -> BoxMachineChoice.Medium(
                label = it.label,
                description = it.description,
                price = it.price.toLong().toPrice(),
                details = it.details
            )

            ChoiceResponse.Name.large -> BoxMachineChoice.Large(
                label = it.label,
                description = it.description,
                price = it.price.toLong().toPrice(),
                details = it.details
            )
        }
    }
}
