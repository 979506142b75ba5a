/*
 * Enumerates the three kinds a delivery method can have.
 */
package pl.pritalia.domain.product.model.delivery

enum class DeliveryMethodType {
    choices, custom, personal
}
