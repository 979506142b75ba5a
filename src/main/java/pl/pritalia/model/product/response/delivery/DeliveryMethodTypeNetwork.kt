/*
 * Kinds of delivery method; kotlinx.serialization matches these lowercase names exactly.
 */
package pl.pritalia.model.product.response.delivery

enum class DeliveryMethodTypeNetwork {
    choices,
    custom,
    personal,
}
