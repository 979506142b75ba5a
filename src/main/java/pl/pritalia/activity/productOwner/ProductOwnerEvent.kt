/*
 * Events from the product owner screen, such as a tap carrying the clicked ProductOffer.
 */
package pl.pritalia.activity.productOwner

import pl.pritalia.data.model.ProductOffer

sealed class ProductOwnerEvent {

    data class ProductClicked(
        val product: ProductOffer
    ) : ProductOwnerEvent()
}
