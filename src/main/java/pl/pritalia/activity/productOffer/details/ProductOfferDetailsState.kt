/*
 * Immutable screen state. By default buy-now and add-to-basket are visible, the rate button is
 * hidden, and the product details and banner are null.
 */
package pl.pritalia.activity.productOffer.details

import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.domain.model.product.ProductDetails

data class ProductOfferDetailsState(
    val productDetails: ProductDetails? = null,
    val buyNowVisible: Boolean = true,
    val addToBasketVisible: Boolean = true,
    val showRateButtonVisible: Boolean = false,
    val platformBanner: PlatformBannerAd? = null,
)
