/*
 * Maps each basket delivery status to the string resource that basket product list items show for
 * it.
 */
package pl.pritalia.domain.model.basket

import pl.pritalia.R

/**
 * label is an Android string resource id, not text, so it must be resolved through resources.
 */
enum class ShippingStatusUI(val label: Int) {
    required(R.string.activity_basket_product_list_item_delivery_unresolved),
    pending(R.string.activity_basket_product_list_item_delivery_confirmation_in_progress),
    ready(R.string.activity_basket_product_list_item_delivery_confirmed),
    cancelled(R.string.activity_basket_product_list_item_delivery_canceled)
}
