/*
 * Turns network attributes into domain attributes. It converts the type enum and copies each value
 * into an option that also records the id and name of its parent attribute. Options always start
 * unchecked.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.attributes.Attribute
import pl.pritalia.domain.product.model.attributes.AttributeOption
import pl.pritalia.domain.product.model.attributes.AttributeType
import pl.pritalia.model.product.response.attributes.AttributeNetwork
import pl.pritalia.model.product.response.attributes.AttributeTypeNetwork
import pl.pritalia.model.product.response.attributes.AttributeValueNetwork

class AttributesMapper @Inject constructor() {
    fun map(attributes: List<AttributeNetwork>): List<Attribute> {
        return attributes.map { attribute ->
            Attribute(
                id = attribute.id,
                name = attribute.name,
                type = mapType(attribute.type),
                values = mapValues(
                    values = attribute.values,
                    parentName = attribute.name,
                    parentId = attribute.id
                ),
            )
        }
    }

    /**
     * This is an exhaustive when over the three network types, so a new network type will not
     * compile until it is mapped here.
     */
    private fun mapType(type: AttributeTypeNetwork): AttributeType {
        return when (type) {
            AttributeTypeNetwork.radio -> AttributeType.RADIO
            AttributeTypeNetwork.checkbox -> AttributeType.CHECKBOX
            AttributeTypeNetwork.select -> AttributeType.SELECT
        }
    }

    private fun mapValues(
        values: List<AttributeValueNetwork>,
        parentName: String,
        parentId: Int
    ): List<AttributeOption> {
        // Keeps the order of the values, and every option repeats the parentId and parentName of
        // the attribute that owns it.
        return values.map { attributeValue ->
            AttributeOption(id = attributeValue.id, parentId = parentId, name = attributeValue.name, parentName = parentName, checked = false)
        }
    }
}
