/*
 * Binds one delivery confirmation row of the basket. A request section and an outcome section are
 * shown or hidden from the item's confirmation flag and shipping status, and for a ready or
 * canceled status the outcome text is chosen from the unavailability flag, shipping name and
 * price.
 */
package pl.pritalia.activity.basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.R
import pl.pritalia.data.model.basket.BasketResponse
import pl.pritalia.databinding.ItemBasketDeliveryConfirmationBinding
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.util.extension.printLog

class BasketDeliveryConfirmationViewHolder(
    val binding: ItemBasketDeliveryConfirmationBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: BasketItemUI.DeliveryConfirmationNeeded) {
        item.printLog("BASKET_SHIPPING_CHECK")
        // Shown only while confirmation is required and no status exists yet; a
        // requireConfirmation of true with status null shows it.
        binding.confirmationRequiredSection.visibility =
            if (item.requireConfirmation && item.status == null) View.VISIBLE else View.GONE
        // Ready and canceled both show the outcome section, and since their status is not null the
        // request section is then hidden.
        binding.deliveryConfirmedSection.visibility =
            if (item.status == BasketResponse.ShippingStatusNetwork.ready || item.status == BasketResponse.ShippingStatusNetwork.canceled) View.VISIBLE else View.GONE
        // Other statuses leave the text untouched, so a recycled view may keep an earlier text,
        // though its section is then hidden.
        when (item.status) {
            BasketResponse.ShippingStatusNetwork.ready -> {
                val context = binding.deliveryConfirmedTextView.context
                // Unavailable products take precedence over the confirmed shipping message.
                binding.deliveryConfirmedTextView.text = if (item.isUnavailableSomeProduct) {
                    context.getString(R.string.activity_basket_delivery_some_product_unavailable)
                } else {
                    // A null shipping name gives a fixed literal; otherwise the resource is
                    // formatted with the shipping name and price.
                    if (item.shippingName == null) "Dostawa potwierdzona przez sprzedaj\u0105cego: Odbi\u00f3r osobisty"
                    else context.getString(
                        R.string.activity_basket_delivery_confirmed_info,
                        item.shippingName,
                        item.price
                    )
                }

            }

            BasketResponse.ShippingStatusNetwork.canceled -> {
                val context = binding.deliveryConfirmedTextView.context
                binding.deliveryConfirmedTextView.text = context.getString(R.string.activity_basket_delivery_some_product_unavailable)
            }

            else -> {

            }
        }
    }
}
