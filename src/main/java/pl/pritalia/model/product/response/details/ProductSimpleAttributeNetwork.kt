/*
 * Decodes one product attribute through kotlinx.serialization, reading the serialized key
 * "attribute" into name and keeping value under its own key.
 */
package pl.pritalia.model.product.response.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductSimpleAttributeNetwork(
    @SerialName("attribute") val name: String,
    val value: String,
)
