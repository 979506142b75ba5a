/*
 * Enumerates four delivery names used by both delivery methods and product shipping.
 */
package pl.pritalia.domain.product.model.details

enum class DeliveryName {
    inpost,
    other,
    personalOnly,
    personalAvailable
}
