/*
 * Drives a RecyclerView in which each non-null ItemImage becomes a deletable image row and each
 * null entry becomes an add-photos button row, with the row kind decided by getItemViewType.
 * submitList swaps in a new list, rebinding everything when the size is unchanged or dispatching a
 * DiffUtil result otherwise, then scrolls toward the end. The RecyclerView reference is held only
 * while attached, for that scroll. Delete and add clicks go to OnItemClickListener and are dropped
 * while setUserInteractionState(false) is set; recycled image rows cancel their pending load.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import pl.pritalia.data.model.ItemImage
import pl.pritalia.databinding.ImageAddMoreListItemBinding
import pl.pritalia.databinding.ImageListItemDeleteBinding
import pl.pritalia.util.Picasso.PicassoLoader

class ImageRecyclerAdapter(
    private val applicationContext: Context
) : RecyclerView.Adapter<ViewHolder>() {
  private val inflater: LayoutInflater by lazy { LayoutInflater.from(applicationContext) }
  private val picasso: PicassoLoader by lazy { PicassoLoader.getInstance() }
  private val list = mutableListOf<ItemImage?>()
  private var recycler: RecyclerView? = null
  private var itemClickListener: OnItemClickListener? = null
  private var userInteractionEnabled: Boolean = true

  fun setOnItemClickListener(listener: OnItemClickListener) {
    itemClickListener = listener
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    recycler = recyclerView
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // The identity check keeps a detach from another RecyclerView from clearing the reference to
    // the current one.
    if (recycler === recyclerView) recycler = null
  }

  override fun getItemViewType(position: Int): Int {
    return when {
      // Example: list [A, B, null] gives types 0, 0, 1, so two image rows followed by one button
      // row.
      list[position] != null -> Type.IMAGE.ordinal
      else -> Type.BUTTON.ordinal
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return when (viewType) {
      Type.IMAGE.ordinal -> {
        val binding = ImageListItemDeleteBinding.inflate(inflater, parent, false)
        ImageViewHolder(binding)
      }
      else -> {
        val binding = ImageAddMoreListItemBinding.inflate(inflater, parent, false)
        ButtonViewHolder(binding)
      }
    }
  }

  override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
    when {
      // The cast holds because getItemViewType picked the holder type from this same null check.
      list[position] != null -> (viewHolder as ImageViewHolder).bind(list[position]!!)
      else -> (viewHolder as ButtonViewHolder).bind()
    }
  }

  override fun onViewRecycled(viewHolder: ViewHolder) {
    super.onViewRecycled(viewHolder)
    if (viewHolder is ImageViewHolder) {
      // Cancels any load pending for this image view before the holder is reused for another
      // position.
      picasso.cancel(viewHolder.binding.ivImage)
    }
  }

  override fun getItemCount(): Int = list.size

  @Synchronized
  fun submitList(freshList: List<ItemImage?>) {
    // Same size: contents are replaced wholesale and every row is rebound, with no insert, remove
    // or move animations.
    if (freshList.size == list.size) {
      list.clear()
      list.addAll(freshList)
      notifyDataSetChanged()
      recycler?.smoothScrollToPosition(itemCount)
    } else {
      // The diff must be computed before list is cleared; afterwards it would compare the new list
      // with itself. Move detection is enabled.
      val diffUtil = DiffUtil.calculateDiff(ImageListDiffCallback(list, freshList), true)
      list.clear()
      list.addAll(freshList)
      diffUtil.dispatchUpdatesTo(this)
      // After the structural updates every row in the new range is also marked changed, so all
      // rows rebind.
      notifyItemRangeChanged(0, freshList.size)
      recycler?.smoothScrollToPosition(itemCount)
    }
  }

  @Synchronized
  fun setUserInteractionState(enabled: Boolean) {
    userInteractionEnabled = enabled
  }

  inner class ImageViewHolder(val binding: ImageListItemDeleteBinding) : ViewHolder(binding.root) {
    fun bind(item: ItemImage) {
      try {
        // Exceptions thrown while starting the load are only logged, and the delete button below
        // is still wired.
        picasso.loadListItem(item.url, binding.ivImage, true)
      } catch (e: Exception) {
        Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> ${e.message}")
      }

      binding.fabDelete.setOnClickListener {
        if (!userInteractionEnabled) return@setOnClickListener
        // absoluteAdapterPosition is read at click time, so it reflects inserts or removals since
        // bind; it is RecyclerView.NO_POSITION (-1) when the holder is no longer bound.
        itemClickListener?.onDeleteClicked(absoluteAdapterPosition, item)
      }
    }
  }

  inner class ButtonViewHolder(val binding: ImageAddMoreListItemBinding) : ViewHolder(binding.root) {
    fun bind() {
      binding.btAddPhotos.setOnClickListener {
        if (!userInteractionEnabled) return@setOnClickListener
        itemClickListener?.onAddClicked()
      }
    }
  }

  class ImageListDiffCallback(
      private val oldList: List<ItemImage?>,
      private val newList: List<ItemImage?>
  ) : DiffUtil.Callback() {
    var first: Boolean = true

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldItem = oldList[oldItemPosition]
      val newItem = newList[newItemPosition]

      // Two null entries match on all three ids, so button rows count as the same item; a null
      // entry matches an ItemImage only if that item's three ids are all null.
      val hasSameId = oldItem?.id == newItem?.id
      val hasSameItemId = oldItem?.itemId == newItem?.itemId
      val hasSameCategoryId = oldItem?.categoryId == newItem?.categoryId

      return hasSameId && hasSameItemId && hasSameCategoryId
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
      val oldItem = oldList[oldPosition]
      val newItem = newList[newPosition]
      // Kotlin's String?.equals returns true when both sides are null, so two button rows also
      // have the same contents.
      return oldItem?.url.equals(newItem?.url, ignoreCase = false)
    }

    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
      return super.getChangePayload(oldPosition, newPosition)
    }
  }

  /**
   * Only ordinal is used as the view type; the constructor value is not stored as a property.
   */
  enum class Type(value: Int) { IMAGE(0), BUTTON(1) }

  interface OnItemClickListener {
    fun onAddClicked()
    fun onDeleteClicked(position: Int, file: ItemImage)
  }

  companion object {
    private const val TAG = "ImageRecyclerAdapter"
  }
}
