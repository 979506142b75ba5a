/*
 * Turns a network product into a domain Product, copying fields as they are and adding the toPrice
 * result of the price next to the raw value.
 */
package pl.pritalia.domain.common.mapper

import javax.inject.Inject

import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.common.model.Product
import pl.pritalia.model.common.location.SimpleProductNetwork

class SimpleProductMapper @Inject constructor() {
    fun map(product: SimpleProductNetwork) =
        Product(
            product.id,
            product.name,
            product.transactionUsername,
            product.price,
            product.price.toPrice(),
            product.imagePath,
            product.isPromoted,
            product.isFavorite,
        )
}
