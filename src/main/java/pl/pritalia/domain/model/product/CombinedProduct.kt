/*
 * Lets one list mix product offers, product ads and one shared AdMobAd slot that carries no data.
 */
package pl.pritalia.domain.model.product

sealed class CombinedProduct {
    data class ProductOffer(val product: ProductOfferUI) : CombinedProduct()
    data class ProductAd(val ad: ProductAdUI) : CombinedProduct()
    object AdMobAd : CombinedProduct()
}
