package pl.pritalia.activity_fragment.product.recycler

import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.BuyListItemBinding
import pl.pritalia.domain.model.product.CombinedProduct
import pl.pritalia.domain.util.selectable.Selectable
import pl.pritalia.util.extension.load

class ProductOfferViewHolder(private val binding: BuyListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The function binds the data to the views.
     */
    fun bind(item: Selectable<CombinedProduct.ProductOffer>) {
        with(binding) {
            // Load the first product image
            binding.ivProductImage.load(item.value.product.images.firstOrNull()?.imagePath)
            binding.tvPriceText.setText(item.value.product.priceText)
            tvText.setText(item.value.product.name)
            // Owners cannot favourite their own product, so the icon is disabled for them.
            binding.ivFavouriteIcon.isEnabled = !item.value.product.isOwner
            binding.ivFavouriteIcon.isSelected = item.isSelected

        }
    }

    /**
     * The function sets the click listener to the item.
     */
    fun setProductClickListener(onItemClick: (Int) -> Unit) = binding.run {
        // The listener is set once the view is attached and cleared on detach
        root.doOnAttach {
            root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
        }
        root.doOnDetach {
            root.setOnClickListener(null)
        }
    }

    /**
     * Set favorite click listener.
     *
     * @param isEnabled Indicates if a click toggles the selected state of the icon.
     * @param onFavoriteClick Click listener receiving the adapter position.
     */
    fun setFavoriteClickListener(isEnabled: Boolean, onFavoriteClick: (Int) -> Unit) = with(binding) {
        // The listener is set once the view is attached and cleared on detach
        binding.ivFavouriteIcon.doOnAttach { view ->
            view.setOnClickListener {
                // The position is read at click time, so it follows later moves; it is
                // RecyclerView.NO_POSITION while the holder is being removed.
                onFavoriteClick(absoluteAdapterPosition)
                // The icon flips locally after the callback so the change shows without waiting
                // for a rebind; when disabled, the state changes only through bind().
                if (isEnabled) binding.ivFavouriteIcon.isSelected = !binding.ivFavouriteIcon.isSelected
            }
        }
        binding.ivFavouriteIcon.doOnDetach { view ->
            view.setOnClickListener(null)
        }
    }

}
