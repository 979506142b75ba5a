/*
 * Fills a basket product row with name, price, delivery, commission, image and availability, and
 * reports taps on its details and remove buttons by adapter position. bind writes every view from
 * one BasketItemUI.Product. The two listener setters follow the same pattern: set the click
 * listener when the view attaches and clear it when it detaches.
 */
package pl.pritalia.activity.basket

import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.R
import pl.pritalia.data.model.deliveryMethods.DeliveryName
import pl.pritalia.databinding.ItemBasketProductBinding
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.util.extension.load
import pl.pritalia.util.extension.toPrice

class BasketProductViewHolder(val binding: ItemBasketProductBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: BasketItemUI.Product) = with(binding) {
        productNameTextView.text = item.item.name
        priceTextView.text =
            priceTextView.context.getString(
                R.string.activity_basket_product_list_item_price,
                item.item.price.toPrice()
            )
        deliveryValueTextView.text =
            deliveryValueTextView.context.getString(item.shippingStatus.label)
        // A present shipping choice hides the status text and is shown in the delivery line. With
        // shipping null, the status stays visible and the delivery line falls back to the bare
        // prefix.
        deliveryValueTextView.isGone = item.item.shipping != null
        deliveryTextView.text =
            item.item.shipping?.let { delivery ->
                if (delivery.methodName == DeliveryName.inpost) {
                    deliveryTextView.context.getString(
                        R.string.activity_basket_product_list_item_delivery,
                        "InPost Paczkomat",
                        delivery.price?.toPrice()
                    )
                } else {
                    deliveryTextView.context.getString(
                        R.string.activity_basket_product_list_item_delivery,
                        delivery.shippingName,
                        delivery.price?.toPrice()
                    )
                }
            } ?: "Dostawa: "
        commissionTextView.text =
            commissionTextView.context.getString(
                R.string.activity_basket_product_list_item_commission,
                item.item.commissionValue.toPrice()
            )
        productImageView.load(item.item.imageUrl)
        // The details button and the error text take opposite visibility, so an unavailable
        // product shows only the error.
        detailsButton.isVisible = item.item.isAvailable
        errorTextView.isVisible = item.item.isAvailable.not()
    }

    fun setOnDetailsClickListener(onClick: (Int) -> Unit) = with(binding.detailsButton) {
        doOnAttach {
            // The click reads absoluteAdapterPosition at tap time. It can be
            // RecyclerView.NO_POSITION during adapter updates, and the callback receives it
            // unchanged.
            setOnClickListener {
                onClick(absoluteAdapterPosition)
            }
        }
        doOnDetach {
            setOnClickListener(null)
        }
    }

    fun setOnRemoveClickListener(onClick: (Int) -> Unit) = with(binding.removeButton) {
        doOnAttach {
            // The remove button uses the same attach and detach wiring as the details button, with
            // its own callback.
            setOnClickListener {
                onClick(absoluteAdapterPosition)
            }
        }
        doOnDetach {
            setOnClickListener(null)
        }
    }
}
