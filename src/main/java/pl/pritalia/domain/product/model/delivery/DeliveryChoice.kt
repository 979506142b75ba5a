/*
 * Holds one selectable delivery option with display text and a price string.
 */
package pl.pritalia.domain.product.model.delivery

data class DeliveryChoice(
    val name: Name,
    val label: String,
    val description: String,
    val price: String
) {
    enum class Name {
        small, medium, large
    }
}
