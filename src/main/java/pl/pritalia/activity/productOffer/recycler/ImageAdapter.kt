/*
 * Shows local and remote images plus an add-more button, giving each ImageListItem subtype its own
 * row layout. Image rows pass delete taps, with the row's adapter position, to
 * onDeleteClickListener, and the button row passes taps to onAddClickListener. Both callbacks are
 * kept in nullable fields that are cleared when the adapter is detached from its RecyclerView.
 * After that, taps on rows that are still bound are ignored.
 */
package pl.pritalia.activity.productOffer.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import pl.pritalia.activity.productOffer.recycler.ImageListItem.AddMoreButton
import pl.pritalia.activity.productOffer.recycler.ImageListItem.Image
import pl.pritalia.activity.productOffer.recycler.ImageListItem.RemoteImage
import pl.pritalia.databinding.ImageAddMoreListItemBinding
import pl.pritalia.databinding.ImageListItemDeleteBinding

class ImageAdapter(
    onDeleteClickListener: (Int) -> Unit,
    onAddClickListener: () -> Unit
) : ListAdapter<ImageListItem, ViewHolder>(diffUtil) {

    /**
     * These are nullable so that detaching can release the lambdas and anything they capture.
     */
    private var onDeleteClick: ((Int) -> Unit)? = onDeleteClickListener
    private var onAddClick: (() -> Unit)? = onAddClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> {
                val itemBinding = ImageListItemDeleteBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                ImageViewHolder(itemBinding)
            }
            TYPE_BUTTON -> {
                val itemBinding = ImageAddMoreListItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                AddMoreViewHolder(itemBinding)
            }
            else -> throw IllegalArgumentException("There is no view for ViewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder type is chosen by getItemViewType, so the holder matches the item at this
        // position.
        if (holder is ImageViewHolder) {
            holder.apply {
                bind(currentList[position])
                setOnDeleteClickListener { onDeleteClick?.invoke(it) }
            }
        } else if (holder is AddMoreViewHolder) {
            holder.apply {
                bind(currentList.isNotEmpty())
                setOnClickListener { onAddClick?.invoke() }
            }
        }
    }

    /**
     * The when is exhaustive over the sealed class, so every new ImageListItem subtype needs a
     * branch here.
     */
    override fun getItemViewType(position: Int) = when (currentList[position]) {
        AddMoreButton -> TYPE_BUTTON
        is Image,
        is RemoteImage -> TYPE_IMAGE
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onDeleteClick = null
        onAddClick = null
    }

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_BUTTON = 1
        /**
         * Both checks use data class equality, so an item whose fields changed counts as removed
         * and reinserted, not as updated in place.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<ImageListItem>() {
            override fun areItemsTheSame(oldItem: ImageListItem, newItem: ImageListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ImageListItem,
                newItem: ImageListItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
