/*
 * Lists four delivery kinds; any lookup by name must match these exact, case-sensitive spellings.
 */
package pl.pritalia.model.product.response.details

enum class DeliveryNameNetwork {
    inpost,
    other,
    personalOnly,
    personalAvailable
}
