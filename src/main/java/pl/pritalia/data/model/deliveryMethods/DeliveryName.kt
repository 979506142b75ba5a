/*
 * Delivery method identifiers; renaming a constant changes its serialized value.
 */
package pl.pritalia.data.model.deliveryMethods

enum class DeliveryName {
    inpost,
    other,
    personalOnly,
    personalAvailable,
}
