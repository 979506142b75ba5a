/*
 * Serializable product attribute: id, name, selection type and its values.
 */
package pl.pritalia.data.model.product.attributes

import kotlinx.serialization.Serializable

@Serializable
data class ProductAttribute(
    val id: Int,
    val name: String,
    val type: Type,
    val values: List<AttributeValue>
) {
    enum class Type {
        /**
         * Enum names serialize as written, so input must match these lowercase names.
         */
        radio, checkbox, select
    }
}
