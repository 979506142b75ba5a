/*
 * Serializable choice holding display texts, a price kept as text, and a size name.
 */
package pl.pritalia.data.model.deliveryMethods

import kotlinx.serialization.Serializable

@Serializable
data class ChoiceResponse(
    val name: Name,
    val label: String,
    val description: String,
    val details: String,
    val price: String
) {
    enum class Name {
        /**
         * Serialized as these exact lowercase names.
         */
        small, medium, large
    }
}
