/*
 * Shows one selectable product offer as a list row and passes taps on the row or its favourite
 * icon to callbacks keyed by adapter position. bind fills in the row, and the listeners read the
 * position only when tapped, so they follow items that move.
 */
package pl.pritalia.activity.productOwner

import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.BuyListItemBinding
import pl.pritalia.domain.model.product.ProductOfferUI
import pl.pritalia.domain.util.selectable.Selectable
import pl.pritalia.util.extension.load
import pl.pritalia.util.extension.setSafeOnClickListener

class ProductOwnerViewHolder(
    private val binding: BuyListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Selectable<ProductOfferUI>) {
        binding.run {
            // Only the first image is shown, and an empty image list passes null.
            ivProductImage.load(item.value.images.firstOrNull()?.imagePath)
            tvPriceText.text = item.value.priceText
            tvText.text = item.value.name
            ivFavouriteIcon.isSelected = item.isSelected
            // An owner cannot favourite their own offer. The tap handler also checks this enabled
            // flag.
            ivFavouriteIcon.isEnabled = !item.value.isOwner
        }
    }

    fun setOnItemClickListener(onItemClick: (position: Int) -> Unit) {
        binding.root.setSafeOnClickListener {
            // The position is read at tap time and may be NO_POSITION (-1) while the item is being
            // removed.
            onItemClick.invoke(absoluteAdapterPosition)
        }
    }

    /**
     * [onFavoriteClick] returns whether the tap went on to be saved; a register dialog shown
     * instead leaves the icon as it is.
     */
    fun setOnFavoriteClickListener(onFavoriteClick: (position: Int) -> Boolean) {
        binding.ivFavouriteIcon.setSafeOnClickListener {
            if (onFavoriteClick.invoke(absoluteAdapterPosition) && binding.ivFavouriteIcon.isEnabled) {
                // This flips the icon in place without a rebind, so it can differ from
                // item.isSelected until the next bind.
                binding.ivFavouriteIcon.isSelected = !binding.ivFavouriteIcon.isSelected
            }
        }
    }
}
