package pl.pritalia.activity_fragment.product.recycler

import android.view.View
import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.BuyListItemBinding
import pl.pritalia.domain.model.product.CombinedProduct
import pl.pritalia.domain.util.selectable.Selectable
import pl.pritalia.util.extension.load

class ProductOfferViewHolder(private val binding: BuyListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private var productAttachListener: View.OnAttachStateChangeListener? = null
    private var favouriteAttachListener: View.OnAttachStateChangeListener? = null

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
        // The listener is set whenever the view is attached and cleared on each detach
        root.doOnAttach {
            root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
        }
        productAttachListener?.let(root::removeOnAttachStateChangeListener)
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                root.setOnClickListener(null)
            }
        }
        productAttachListener = listener
        root.addOnAttachStateChangeListener(listener)
    }

    /**
     * Set favorite click listener.
     *
     * @param isEnabled Indicates if a click toggles the selected state of the icon.
     * @param onFavoriteClick Click listener receiving the adapter position.
     */
    fun setFavoriteClickListener(isEnabled: Boolean, onFavoriteClick: (Int) -> Unit) = with(binding) {
        // The listener is set whenever the view is attached and cleared on each detach
        val clickListener = View.OnClickListener {
            // The position is read at click time, so it follows later moves; it is
            // RecyclerView.NO_POSITION while the holder is being removed.
            onFavoriteClick(absoluteAdapterPosition)
            // The icon flips locally after the callback so the change shows without waiting
            // for a rebind; when disabled, the state changes only through bind().
            if (isEnabled) binding.ivFavouriteIcon.isSelected = !binding.ivFavouriteIcon.isSelected
        }
        binding.ivFavouriteIcon.doOnAttach { view -> view.setOnClickListener(clickListener) }
        favouriteAttachListener?.let(binding.ivFavouriteIcon::removeOnAttachStateChangeListener)
        favouriteAttachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = v.setOnClickListener(clickListener)
            override fun onViewDetachedFromWindow(v: View) = v.setOnClickListener(null)
        }.also(binding.ivFavouriteIcon::addOnAttachStateChangeListener)
    }

}
