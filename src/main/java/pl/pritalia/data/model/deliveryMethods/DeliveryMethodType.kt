/*
 * Kinds of delivery method, which kotlinx serialization encodes by these lowercase constant names.
 */
package pl.pritalia.data.model.deliveryMethods

enum class DeliveryMethodType {
    choices,
    custom,
    personal,
}
