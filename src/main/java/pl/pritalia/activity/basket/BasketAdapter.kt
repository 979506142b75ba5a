/*
 * Renders a mixed basket list of owner headers, products, more-products rows and delivery
 * confirmation rows, each with its own view holder. getItemViewType maps the item's subclass to a
 * view type constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts
 * the holder back and sets click callbacks that forward the holder's Int value to the constructor
 * lambdas. The callbacks live in nullable fields that are cleared on detach, after which clicks do
 * nothing.
 */
package pl.pritalia.activity.basket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.ItemBasketDeliveryConfirmationBinding
import pl.pritalia.databinding.ItemBasketMoreProductsBinding
import pl.pritalia.databinding.ItemBasketProductBinding
import pl.pritalia.databinding.ItemBasketProductOwnerBinding
import pl.pritalia.domain.model.basket.BasketItemUI

class BasketAdapter(
    onOwnerClickListener: (position: Int) -> Unit,
    onDetailsClickListener: (position: Int) -> Unit,
    onRemoveClickListener: (position: Int) -> Unit,
    onMoreItemsClickListener: (position: Int) -> Unit
) : ListAdapter<BasketItemUI, RecyclerView.ViewHolder>(diffUtil) {

    // Nullable so the listeners can be released once detached from the RecyclerView
    private var onOwnerClick: ((position: Int) -> Unit)? = onOwnerClickListener
    private var onDetailsClick: ((position: Int) -> Unit)? = onDetailsClickListener
    private var onRemoveClick: ((position: Int) -> Unit)? = onRemoveClickListener
    private var onMoreItemsClick: ((position: Int) -> Unit)? = onMoreItemsClickListener

    /**
     * These constants link getItemViewType to onCreateViewHolder, so each value must stay unique
     * and be handled in both places.
     */
    private companion object {
        const val TYPE_OWNER = 0
        const val TYPE_PRODUCT = 1
        const val TYPE_MORE = 2
        const val TYPE_DELIVERY = 3

        /**
         * Shared by every adapter instance, since it holds no state.
         */
        val diffUtil = object : DiffUtil.ItemCallback<BasketItemUI>() {
            override fun areItemsTheSame(oldItem: BasketItemUI, newItem: BasketItemUI): Boolean {
                // Identity uses full equality, so an item whose fields change is treated as one
                // item removed and another inserted, not as the same item updated.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BasketItemUI, newItem: BasketItemUI): Boolean {
                // For two products only their item properties are compared; every other pairing
                // falls back to full equality.
                return if (oldItem is BasketItemUI.Product && newItem is BasketItemUI.Product) {
                    oldItem.item == newItem.item
                } else {
                    oldItem == newItem
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so only the four constants should arrive; any other
     * value throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_OWNER -> {
                val binding = ItemBasketProductOwnerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ProductOwnerViewHolder(binding)
            }
            TYPE_PRODUCT -> {
                val binding = ItemBasketProductBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BasketProductViewHolder(binding)
            }
            TYPE_MORE -> {
                BasketMoreItemsViewHolder(
                    ItemBasketMoreProductsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TYPE_DELIVERY -> {
                val binding = ItemBasketDeliveryConfirmationBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BasketDeliveryConfirmationViewHolder(binding)
            }
            else -> throw IllegalStateException("Invalid item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows the item's subclass, the same choice getItemViewType made for this
        // position, which is why the holder casts below match.
        when (getItem(position)) {
            is BasketItemUI.MoreProducts -> {
                with(holder as BasketMoreItemsViewHolder) {
                    bind(getItem(position) as BasketItemUI.MoreProducts)
                    // Listeners are set again on every bind, and the lambda reads the field at
                    // click time, so clicks after detach find null and are ignored.
                    setOnClickListener { onMoreItemsClick?.invoke(it) }
                }
            }
            is BasketItemUI.Product -> {
                with(holder as BasketProductViewHolder) {
                    bind(getItem(position) as BasketItemUI.Product)
                    setOnDetailsClickListener { onDetailsClick?.invoke(it) }
                    setOnRemoveClickListener { onRemoveClick?.invoke(it) }
                }
            }
            is BasketItemUI.ProductOwner -> {
                with(holder as ProductOwnerViewHolder) {
                    bind(getItem(position) as BasketItemUI.ProductOwner)
                    setOnUsernameClickListener { onOwnerClick?.invoke(it) }
                }
            }
            is BasketItemUI.DeliveryConfirmationNeeded -> {
                // This row gets no click listener and has no callback field.
                with(holder as BasketDeliveryConfirmationViewHolder) {
                    bind(getItem(position) as BasketItemUI.DeliveryConfirmationNeeded)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so adding a subclass of BasketItemUI means adding a branch here, a
        // new constant, a holder in onCreateViewHolder and a bind branch.
        return when (getItem(position)) {
            is BasketItemUI.MoreProducts -> TYPE_MORE
            is BasketItemUI.Product -> TYPE_PRODUCT
            is BasketItemUI.ProductOwner -> TYPE_OWNER
            is BasketItemUI.DeliveryConfirmationNeeded -> TYPE_DELIVERY
        }
    }

    /**
     * Dropping the callbacks releases whatever the lambdas captured once the adapter leaves its
     * RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onOwnerClick = null
        onDetailsClick = null
        onRemoveClick = null
        onMoreItemsClick = null
    }
}
