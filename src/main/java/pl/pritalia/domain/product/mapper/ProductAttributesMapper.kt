/*
 * Converts a network attribute template into domain types from the top down. map builds the
 * template, and each attribute is rebuilt with its type translated and its values copied. The
 * mapper holds no state, so one injected instance can be reused for any number of calls.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.template.ProductAttribute
import pl.pritalia.domain.product.model.template.ProductAttributeValue
import pl.pritalia.domain.product.model.template.ProductAttributes
import pl.pritalia.model.product.response.template.ProductAttributeNetwork
import pl.pritalia.model.product.response.template.ProductAttributeValueNetwork
import pl.pritalia.model.product.response.template.ProductAttributesNetwork

class ProductAttributesMapper @Inject constructor() {

    fun map(attributes: ProductAttributesNetwork) = ProductAttributes(
        id = attributes.id,
        name = attributes.name,
        attributes = attributes.attributes.map { mapAttribute(it) }
    )

    /**
     * Attribute and value lists keep their network order, because Kotlin's List.map preserves
     * element order.
     */
    private fun mapAttribute(attribute: ProductAttributeNetwork) = ProductAttribute(
        id = attribute.id,
        name = attribute.name,
        type = mapAttributeType(attribute.type),
        values = attribute.values.map { mapAttributeValues(it) }
    )

    /**
     * This when is an expression over the network enum, so it must be exhaustive. A new network
     * type breaks compilation here until it is given a domain type.
     */
    private fun mapAttributeType(type: ProductAttributeNetwork.Type) = when (type) {
        ProductAttributeNetwork.Type.radio -> ProductAttribute.Type.radio
        ProductAttributeNetwork.Type.checkbox -> ProductAttribute.Type.checkbox
        ProductAttributeNetwork.Type.select -> ProductAttribute.Type.select
    }

    private fun mapAttributeValues(value: ProductAttributeValueNetwork) =
        ProductAttributeValue(
            id = value.id,
            name = value.name
        )
}
