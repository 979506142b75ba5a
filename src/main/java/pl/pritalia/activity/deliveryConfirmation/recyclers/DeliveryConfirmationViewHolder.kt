/*
 * Binds one basket item into its row: name, image and formatted price, plus a details-button
 * callback that the adapter wires to its own click handler.
 */
package pl.pritalia.activity.deliveryConfirmation.recyclers

import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.R
import pl.pritalia.data.model.messaging.MessageBasketItemNetwork
import pl.pritalia.databinding.ItemProductDeliveryConfirmationBinding
import pl.pritalia.util.extension.load
import pl.pritalia.util.extension.setSafeOnClickListener
import pl.pritalia.util.extension.toPrice

class DeliveryConfirmationViewHolder(val binding: ItemProductDeliveryConfirmationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageBasketItemNetwork) = binding.run {
        productNameTextView.text = item.name
        productImageView.load(item.imagePath)
        // The toPrice result fills the string resource's format argument, so the surrounding text
        // comes from the resource.
        priceTextView.text = priceTextView.context.getString(
            R.string.activity_basket_product_list_item_price,
            item.price.toPrice()
        )
    }

    fun setOnClickListener(onPositionClick: (Int) -> Unit) = binding.run {
        // absoluteAdapterPosition is read when the tap happens, and it may be
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        detailsButton.setSafeOnClickListener { onPositionClick(absoluteAdapterPosition) }
    }
}
