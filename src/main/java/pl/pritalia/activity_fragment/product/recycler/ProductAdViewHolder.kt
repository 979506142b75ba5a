/*
 * Shows one platform banner ad image and reports clicks as the holder's absolute adapter position.
 */
package pl.pritalia.activity_fragment.product.recycler

import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.PlatformBannerAdListItemBinding
import pl.pritalia.domain.model.product.CombinedProduct
import pl.pritalia.util.extension.load

class ProductAdViewHolder(
    private val binding: PlatformBannerAdListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CombinedProduct.ProductAd) {
        binding.ivImage.load(item.ad.imagePath)
    }

    /**
     * Each call adds a fresh attach action and a fresh detach action, and each runs only once.
     * doOnAttach runs at once if the view is already attached. The listener is therefore gone
     * after the next detach until this is called again, which the adapter does on every bind.
     */
    fun setOnClickListener(onClick: (Int) -> Unit) {
        val root = binding.root
        // The click listener is set once the view is attached and cleared when it is detached
        root.doOnAttach {
            root.setOnClickListener { onClick(absoluteAdapterPosition) }
        }
        root.doOnDetach {
            root.setOnClickListener(null)
        }
    }
}
