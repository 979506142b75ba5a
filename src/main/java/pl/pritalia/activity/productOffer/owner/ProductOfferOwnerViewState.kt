/*
 * Holds the owner screen's product details, which stay null until set.
 */
package pl.pritalia.activity.productOffer.owner

import pl.pritalia.domain.model.product.ProductDetails

data class ProductOfferOwnerViewState(
    val productDetails: ProductDetails? = null
)
