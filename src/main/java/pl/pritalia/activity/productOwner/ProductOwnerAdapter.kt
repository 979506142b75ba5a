/*
 * Lists offers wrapped in Selectable, binding each one to a ProductOwnerViewHolder and wiring item
 * and favourite taps to the constructor callbacks. The callbacks live in nullable fields that are
 * cleared when the adapter is detached from its RecyclerView. After that, taps do nothing and
 * favourite taps report false. List updates are diffed through ListAdapter with the companion's
 * callback.
 */
package pl.pritalia.activity.productOwner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.BuyListItemBinding
import pl.pritalia.domain.model.product.ProductOfferUI
import pl.pritalia.domain.util.selectable.Selectable

class ProductOwnerAdapter(
    onItemClick: (Int) -> Unit,
    onFavoriteClick: (Int) -> Boolean
) : ListAdapter<Selectable<ProductOfferUI>, ProductOwnerViewHolder>(
    diffUtil
) {

    /**
     * Nullable copies of the constructor callbacks, so that detaching can drop them; nothing sets
     * them again afterwards.
     */
    private var onItemClickListener: ((Int) -> Unit)? = onItemClick
    private var onFavoriteClickListener: ((Int) -> Boolean)? = onFavoriteClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductOwnerViewHolder(
            BuyListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ProductOwnerViewHolder, position: Int) {
        holder.bind(currentList[position])
        // The wrappers read the fields at tap time, so clearing a field also silences rows that
        // are already bound.
        holder.setOnItemClickListener {
            onItemClickListener?.invoke(it)
        }
        holder.setOnFavoriteClickListener {
            // Reports false once the favourite callback has been cleared.
            onFavoriteClickListener?.invoke(it) ?: false
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onItemClickListener = null
        onFavoriteClickListener = null
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<Selectable<ProductOfferUI>>() {
            override fun areItemsTheSame(
                oldItem: Selectable<ProductOfferUI>,
                newItem: Selectable<ProductOfferUI>
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: Selectable<ProductOfferUI>,
                newItem: Selectable<ProductOfferUI>
            ) = oldItem.value == newItem.value
        }
    }
}
