/*
 * Serializable delivery option with a Name constant and label, description and price text.
 */
package pl.pritalia.model.product.response.delivery

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryChoiceNetwork(
    val name: Name,
    val label: String,
    val description: String,
    val price: String
){
    /**
     * Serialized as the lowercase constant names themselves, since no SerialName is set.
     */
    enum class Name{
        small,
        medium,
        large
    }
}
