/*
 * Models a single-product reply as a numeric state plus a result that holds one ProductOffer.
 */
package pl.pritalia.data.model.product.single

import kotlinx.serialization.Serializable
import pl.pritalia.data.model.product.offer.ProductOffer

@Serializable
data class SingleProductResponse(
    val state: Int,
    val result: ProductOfferWrapper
) {
    /**
     * Nests the offer one level deeper, under a productOffer field inside result.
     */
    @Serializable
    data class ProductOfferWrapper(
        val productOffer: ProductOffer
    )
}
