/*
 * Serializable model of a product attribute, its input kind and its selectable values.
 */
package pl.pritalia.model.product.response.template

import kotlinx.serialization.Serializable

@Serializable
data class ProductAttributeNetwork(
    val id: Int,
    val name: String,
    val type: Type,
    val values: List<ProductAttributeValueNetwork>
) {
    enum class Type {
        /**
         * Constant names are the serialized strings, so their lowercase spelling matters.
         */
        radio, checkbox, select
    }
}
