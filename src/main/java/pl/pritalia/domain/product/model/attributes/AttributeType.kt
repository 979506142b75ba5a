/*
 * Lists exactly three attribute kinds: checkbox, radio and select.
 */
package pl.pritalia.domain.product.model.attributes

enum class AttributeType {
    CHECKBOX,
    RADIO,
    SELECT
}
