/*
 * Converts a network product into the domain Product, copying every field unchanged and adding a
 * display price string derived from the integer price.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.domain.product.model.product.Product
import pl.pritalia.model.product.response.SimpleProductNetwork

class SimpleProductMapper @Inject constructor() {
    fun map(product: SimpleProductNetwork): Product {
        val id = product.id
        val name = product.name
        val price = product.price
        // Both the raw integer price and its toPrice text are passed on; the text is derived here,
        // not received from the network.
        val formattedPrice = product.price.toPrice()
        val imagePath = product.imagePath
        val isFavorite = product.isFavorite
        val isPromoted = product.isPromoted

        return Product(
            id = id,
            name = name,
            price = price,
            formattedPrice = formattedPrice,
            imagePath = imagePath,
            isPromoted= isPromoted,
            isFavorite = isFavorite,
        )
    }
}
