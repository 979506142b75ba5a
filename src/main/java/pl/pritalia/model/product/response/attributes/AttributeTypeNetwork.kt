/*
 * Attribute kinds, serialized by constant name, so these lowercase spellings are the exact values.
 */
package pl.pritalia.model.product.response.attributes

enum class AttributeTypeNetwork {
    radio, checkbox, select
}
