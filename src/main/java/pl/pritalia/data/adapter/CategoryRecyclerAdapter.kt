/*
 * Shows a list of category rows in a RecyclerView and keeps at most one of them selected. Callers
 * fill the adapter with submitList, then route row clicks, which arrive through
 * OnItemClickListener, back into onCategoryItemSelected. That method flips the
 * CategoryItem.selected flags held in the shared list and notifies the changed positions, and
 * binding reflects each flag onto the row's views. A separate DiffUtil callback compares two
 * CategoryItem lists by id and by field values.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.App
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.databinding.BuyCategoryListItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader

class CategoryRecyclerAdapter(
    private val applicationContext: Context,
    private val displayShorterCategoryName: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

//  FIELDS --------------------------------------------------------------------------------------------------------------

    private val inflater by lazy { LayoutInflater.from(applicationContext) }

    /**
     * Holds Any, so any entries that are not CategoryItem are skipped by bind, by
     * clearOtherSelectedCategories and by the diff callback.
     */
    private val list = mutableListOf<Any>()
    /**
     * Read at click time, not at bind time, so a change applies at once to rows that are already
     * bound.
     */
    private var userInteractionEnabled = true
    private var itemClickListener: OnItemClickListener? = null
    private val picasso by lazy { PicassoLoader.getInstance() }
    private var recycler: RecyclerView? = null
    /**
     * Remembers the last item passed to onCategoryItemSelected, so that a null position can find
     * and deselect it again by id.
     */
    private var selectedCategory: CategoryItem? = null

//  INTERFACE -----------------------------------------------------------------------------------------------------------

    interface OnItemClickListener {
        fun onItemClick(position: Int, category: CategoryItem)
    }

//  ADAPTER -------------------------------------------------------------------------------------------------------------

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BuyCategoryListItemBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    /**
     * Rows come from a single layout, so every holder is a CategoryViewHolder and the cast cannot
     * fail.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        (holder as CategoryViewHolder).bind(item)
    }

    /**
     * Cancels any pending Picasso load into the recycled icon view, so a late image from an
     * earlier item is not drawn into a reused row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as CategoryViewHolder).let { viewHolder ->
            picasso.cancel(viewHolder.binding.ivIcon)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

//  PUBLIC METHODS ------------------------------------------------------------------------------------------------------

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    @Synchronized
    fun submitList(freshList: List<Any>) {
        list.clear()
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    @Synchronized
    fun setUserInteractionState(enabled: Boolean) {
        this.userInteractionEnabled = enabled
    }

    @Synchronized
    fun onCategoryItemSelected(position: Int?) {
        if (position != null) {
            (list[position] as? CategoryItem)?.let {
                it.toggleSelected()
            }
            selectedCategory = list[position] as? CategoryItem
            notifyItemChanged(position)
            clearOtherSelectedCategories(position)
        } else {
            if (selectedCategory != null) {
                // Finds the remembered item by id rather than by position, because the list may
                // have been replaced since it was selected.
                val iSelectedCategory =
                    list.indexOfFirst { (it is CategoryItem) && it.id == selectedCategory?.id }

                if (iSelectedCategory >= 0) {
                    (list[iSelectedCategory] as? CategoryItem)?.let {
                        it.selected = false
                    }
                    notifyItemChanged(iSelectedCategory)
                }

                // If the id was not found, the index is -1, which matches no row, so every
                // selected row in the list is cleared.
                clearOtherSelectedCategories(iSelectedCategory)
            }

            selectedCategory = null
        }
    }

    /**
     * Only one offer/category can be selected. Clear selection in other offers/categories.
     * @param pLeaveSelectedPosition position whose selection is left untouched
     */
    private fun clearOtherSelectedCategories(pLeaveSelectedPosition: Int?) {
        // Notifies only the rows whose flag actually changes, so unchanged rows are not rebound.
        if (list.isEmpty()) return

        for (index in 0..<list.size) {
            if (pLeaveSelectedPosition != null && index == pLeaveSelectedPosition) continue

            val item = list[index] as? CategoryItem ?: continue
            if (item.selected) {
                val category = list[index] as CategoryItem
                category.selected = false
                notifyItemChanged(index)
            }
        }
    }

//  DIFF UTIL -----------------------------------------------------------------------------------------------------------

    // Custom DiffUtil Callback
    class CategoryListDiffCallback(
        private val oldList: List<CategoryItem>,
        private val newList: List<CategoryItem>
    ) : DiffUtil.Callback() {

        var first = true

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Identity is the id alone, so a renamed category counts as the same row and is then
         * checked by areContentsTheSame.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Check if items are the same (based on unique IDs or other identifiers)
            return oldItem.id == newItem.id
        }

        /**
         * Compares the strings case-sensitively and includes the selected flag, so toggling a
         * selection counts as a content change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Check if contents are the same
            return oldItem.id == newItem.id &&
                    oldItem.parentId == newItem.parentId &&
                    oldItem.name.equals(
                        newItem.name,
                        ignoreCase = false
                    ) &&
                    oldItem.aliasName.equals(
                        newItem.aliasName,
                        ignoreCase = false
                    ) &&
                    oldItem.icon.equals(
                        newItem.icon,
                        ignoreCase = false
                    ) &&
                    oldItem.isActive == newItem.isActive &&
                    oldItem.selected == newItem.selected
        }

        /**
         * Returns the base result, which is null, so DiffUtil asks for a full rebind of each
         * changed row rather than a partial update.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

//  VIEW HOLDER ---------------------------------------------------------------------------------------------------------

    inner class CategoryViewHolder(
        val binding: BuyCategoryListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Any) {
            // Rows holding something other than a CategoryItem are left as they were.
            if (item is CategoryItem) {
                // Set image tint list.
                binding.ivIcon.imageTintList =
                    App.Companion.Defaults.Drawables.productOfferCategoryTintList
                // SRC_IN keeps the icon's shape and fills it with the tint list's colour for the
                // view's current state, such as selected.
                binding.ivIcon.imageTintMode = PorterDuff.Mode.SRC_IN

                // A failed image load is only logged, so the name, the selection state and the
                // click handler are still bound.
                try {
                    if (!Base.isNull(item.icon)) {
                        picasso.loadListItem(item.icon, binding.ivIcon, true)
                    }
                } catch (e: Exception) {
                    Log.d(
                        "userProfileAvatar",
                        "[getUserProfileAvatar] Exception -> " + e.message
                    )
                }

                // Copies the model flag onto the views, so the highlight follows the list data
                // after recycling or after notifyItemChanged.
                changeSelectedState(item, item.selected)

                binding.tvName?.text =
                    if (displayShorterCategoryName) item.displayNameShorter else item.displayName

                Log.d(
                    "MainViewModel",
                    "onProductOfferCategorySelected [setSelected]" +
                            " displayShorterCategoryName -> " + displayShorterCategoryName +
                            " / name -> " + item.name +
                            " / aliasName -> " + item.aliasName +
                            " / displayName -> " + item.displayName +
                            " / displayNameShorter -> " + item.displayNameShorter +
                            " / binding.tvName?.text -> " + binding.tvName?.text
                )

                // Set again on each bind so the lambda captures the item now shown in this row.
                // The position is read when the click happens.
                binding.rlMain.setOnClickListener {
                    Log.d(
                        "onProductOfferCategorySelected",
                        "userInteractionEnabled -> " + userInteractionEnabled
                    )
                    if (!userInteractionEnabled) return@setOnClickListener

                    val listener = itemClickListener ?: return@setOnClickListener

                    listener.onItemClick(absoluteAdapterPosition, item)
                }    // Set action on item click.
            }
        }

        /**
         * Writes the flag to the model item as well as to both views. The views' selected state
         * drives any state-dependent tint or background.
         */
        fun changeSelectedState(item: CategoryItem, selected: Boolean) {
            Log.d(
                "changeSelectedState",
                "[" + item::class.java.simpleName + "]" +
                        " name -> " + item.name +
                        " / selected -> " + selected
            )
            item.selected = selected
            binding.ivIcon?.isSelected = selected
            binding.tvName?.isSelected = selected
        }
    }

    companion object {
        private val TAG: String = CategoryRecyclerAdapter::class.java.simpleName
    }
}
