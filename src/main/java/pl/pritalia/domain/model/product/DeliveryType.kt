/*
 * Delivery outcome: pickup only, a named option with an integer price, a sized box machine, or all
 * or some products unavailable.
 */
package pl.pritalia.domain.model.product

sealed class DeliveryType {
    object PersonalOnly : DeliveryType()
    data class Other(val deliveryName: String, val price: Int) : DeliveryType()
    data class BoxMachine(val packageSize: PackageSize) : DeliveryType()
    object UnavailableAllProducts : DeliveryType()
    object UnavailableSomeProduct : DeliveryType()
}
