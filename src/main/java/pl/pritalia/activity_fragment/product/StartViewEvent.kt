/*
 * One-off events for the product start screen: open a URL or a product, show an error, or end a
 * refresh.
 */
package pl.pritalia.activity_fragment.product

import pl.pritalia.data.model.ProductOffer

sealed class StartViewEvent {
    data class OpenWebPage(val url: String) : StartViewEvent()
    data class OpenProductDetails(val product: ProductOffer) : StartViewEvent()
    data class ShowError(val message: String) : StartViewEvent()
    object RefreshFinished : StartViewEvent()
}
