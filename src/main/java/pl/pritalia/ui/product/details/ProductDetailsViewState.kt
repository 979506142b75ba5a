/*
 * Holds what the product details screen renders: an optional product, ad and user-product lists
 * and a loading flag, all defaulting to empty.
 */
package pl.pritalia.ui.product.details

import pl.pritalia.domain.product.model.PlatformAd
import pl.pritalia.domain.product.model.SimpleProduct
import pl.pritalia.domain.product.model.details.ProductDetails

data class ProductDetailsViewState(
    val product: ProductDetails? = null,
    val platformAds: List<PlatformAd> = emptyList(),
    val userProducts: List<SimpleProduct> = emptyList(),
    val isLoading: Boolean = false,
)
