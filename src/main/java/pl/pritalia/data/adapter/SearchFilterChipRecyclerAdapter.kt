/*
 * Shows a mixed list of search filters as chips in a RecyclerView, one view type and one layout
 * for every chip. bind picks the prefix label, text and optional icon from each item's runtime
 * type. A click on a chip reports the item to the listener, then removes that chip from the
 * adapter's own list. submitList is the only call that replaces the whole list; it either redraws
 * everything or applies a DiffUtil diff. setUserInteractionState can switch off the click
 * handling, and Picasso loads category icons and is cancelled when a view is recycled.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.apache.commons.lang3.StringUtils
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationItem
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.PriceRangeFromItem
import pl.pritalia.data.model.PriceRangeToItem
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.databinding.ChipViewBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader

class SearchFilterChipRecyclerAdapter(private val applicationContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG: String = "SearchFilterChip"
    }

    /**
     * Stays null until setOnItemClickListener is called; a click with no listener still removes
     * the chip, because removeChip runs after the null-safe call.
     */
    private var itemClickListener: OnItemClickListener? = null
    private var recycler: RecyclerView? = null
    /**
     * Built from the context passed to the constructor the first time a view holder is created.
     */
    private val inflater by lazy { LayoutInflater.from(applicationContext) }
    /**
     * Holds items of mixed filter types. Only submitList replaces its contents; a clicked chip is
     * removed from it on its own.
     */
    private val list = mutableListOf<Any>()
    /**
     * One loader serves every holder; it loads category icons in bind and cancels them in
     * onViewRecycled.
     */
    private val picasso by lazy { PicassoLoader.getInstance() }

    /**
     * The labels come from App.applicationContext(), not from the constructor's context, and each
     * string is read once on first use and then cached for the adapter's lifetime.
     */
    private val categoryText by lazy { App.applicationContext().resources.getString(R.string.category_title) }
    private val phraseText by lazy { App.applicationContext().resources.getString(R.string.phrase_title) }
    private val locationText by lazy { App.applicationContext().resources.getString(R.string.location_title) }
    private val voivodeshipText by lazy { App.applicationContext().resources.getString(R.string.location_voivodeship_title) }
    private val cityText by lazy { App.applicationContext().resources.getString(R.string.location_city_title) }
    private val priceText by lazy { App.applicationContext().resources.getString(R.string.price) }
    /**
     * The "from" and "to" words are lowercased with App.polishLocale because they sit after the
     * price label, for example "Price from:".
     */
    private val fromText by lazy { App.applicationContext().resources.getString(R.string.from_title).lowercase(App.polishLocale) }
    private val toText by lazy { App.applicationContext().resources.getString(R.string.to_title).lowercase(App.polishLocale) }
    private val sortText by lazy { App.applicationContext().resources.getString(R.string.sort_title) }
    private val createDateText by lazy { App.applicationContext().resources.getString(R.string.create_date_title) }
    private val idText by lazy { App.applicationContext().resources.getString(R.string.id_title) }
    private val highlightText by lazy { App.applicationContext().resources.getString(R.string.highlight_title) }
    private val promotionText by lazy { App.applicationContext().resources.getString(R.string.promote_title) }
    private val descendingText by lazy { App.applicationContext().resources.getString(R.string.descending_title) }
    private val ascendingText by lazy { App.applicationContext().resources.getString(R.string.ascending_title) }

    /**
     * Read when a chip is clicked, not when it is bound, so a change takes effect at once for
     * chips already on screen.
     */
    private var userInteractionEnabled = true

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * All items share one layout, so viewType is ignored and every holder is a
     * FilterChipViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChipViewBinding.inflate(inflater, parent, false)
        return FilterChipViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates FilterChipViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as FilterChipViewHolder).bind(list[position])
    }

    /**
     * Cancels any pending icon load so a late result for an earlier category does not land in this
     * reused ImageView.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)

        if (viewHolder is FilterChipViewHolder) {
            picasso.cancel(viewHolder.binding.chipImage)
        }
    }

    override fun getItemCount() = list.size

    @Synchronized
    fun submitList(freshList: List<Any>) {
        // Same size: replace the contents and redraw everything without diffing
        if (freshList.size == list.size) {
            list.clear()
            list.addAll(freshList)
            notifyDataSetChanged()
        } else {
            // The callback is given the live list object, not a copy, so the diff has to be
            // computed before list.clear(); detectMoves is true. After the updates are dispatched,
            // every new position is also marked changed, so all chips rebind. For example, going
            // from 3 chips to 2 gives the removal from the diff, then a change notice for
            // positions 0 and 1.
            val diffResult = DiffUtil.calculateDiff(FilterChipListDiffCallback(list, freshList), true)
            list.clear()
            list.addAll(freshList)
            diffResult.dispatchUpdatesTo(this)
            notifyItemRangeChanged(0, freshList.size)
        }
    }

    /**
     * Only sets the flag; chips already shown pick up the new value on their next click.
     */
    @Synchronized
    fun setUserInteractionState(enabled: Boolean) {
        userInteractionEnabled = enabled
    }

    /**
     * Each typed callback gets the item and the position read at click time, and it runs before
     * the chip is taken out of the list, so the position still points at that item.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, item: Any)
        fun onCategoryClicked(position: Int, item: CategoryItem)
        fun onSearchPhraseClicked(position: Int, item: SearchPhrase)
        fun onProductTemplateAttributeValueClicked(position: Int, item: ProductTemplateAttributeValue)
        fun onLocationCityClicked(position: Int, item: LocationCity)
        fun onLocationProvinceClicked(position: Int, item: LocationProvince)
        fun onPriceRangeFromClicked(position: Int, item: PriceRangeFromItem)
        fun onPriceRangeToClicked(position: Int, item: PriceRangeToItem)
        fun onSortByClicked(position: Int, item: OrderBy)
        fun onSortDirectionClicked(position: Int, item: OrderDirection)
    }

    /**
     * Treats items of different types as different; for matching types it compares type-specific
     * keys.
     */
    class FilterChipListDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
        var first = true

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Identity uses stable keys only, such as id plus parentId for categories or viewId, id
         * and productTemplateId for attribute values. A type that matches none of these branches
         * always compares as a different item, so the diff shows it as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            if (oldItem is ProductTemplateAttributeValue && newItem is ProductTemplateAttributeValue) {
                if (oldItem.viewId == newItem.viewId && oldItem.id == newItem.id && oldItem.productTemplateId == newItem.productTemplateId) {
                    return true
                }
            } else if (oldItem is CategoryItem && newItem is CategoryItem) {
                if (oldItem.id == newItem.id && oldItem.parentId == newItem.parentId) {
                    return true
                }
            } else if (oldItem is SearchPhrase && newItem is SearchPhrase) {
                if (oldItem.id == newItem.id) {
                    return true
                }
            } else if (oldItem is LocationItem && newItem is LocationItem) {
                if (oldItem.id == newItem.id && oldItem.itemId == newItem.itemId) {
                    return true
                }
            } else if (oldItem is PriceRangeFromItem && newItem is PriceRangeFromItem) {
                if (oldItem.id == newItem.id) {
                    return true
                }
            } else if (oldItem is PriceRangeToItem && newItem is PriceRangeToItem) {
                if (oldItem.id == newItem.id) {
                    return true
                }
            } else if (oldItem is SortOrderItem && newItem is SortOrderItem) {
                if (oldItem.id == newItem.id) {
                    return true
                }
            }

            return false
        }

        /**
         * Only reached for items that areItemsTheSame matched, and it adds the displayed and
         * selection fields. A search phrase is compared by text and dateMillis, not by id.
         */
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val oldItem = oldList[oldPosition]
            val newItem = newList[newPosition]

            if (oldItem is ProductTemplateAttributeValue && newItem is ProductTemplateAttributeValue) {
                if (oldItem.selected == newItem.selected && oldItem.viewId == newItem.viewId && oldItem.id == newItem.id &&
                    oldItem.name.equals(newItem.name) && oldItem.productTemplateName.equals(newItem.productTemplateName) &&
                    oldItem.productTemplateId == newItem.productTemplateId) {
                    return true
                }
            } else if (oldItem is CategoryItem && newItem is CategoryItem) {
                if (oldItem.selected == newItem.selected && oldItem.id == newItem.id && oldItem.parentId == newItem.parentId &&
                    oldItem.name.equals(newItem.name) && oldItem.aliasName.equals(newItem.aliasName) && oldItem.icon.equals(newItem.icon)) {
                    return true
                }
            } else if (oldItem is SearchPhrase && newItem is SearchPhrase) {
                if (oldItem.text.equals(newItem.text) && oldItem.dateMillis == newItem.dateMillis) {
                    return true
                }
            } else if (oldItem is LocationItem && newItem is LocationItem) {
                if (oldItem.type == newItem.type && oldItem.id == newItem.id && oldItem.itemId == newItem.itemId &&
                    oldItem.city.equals(newItem.city) && oldItem.voivodeship.equals(newItem.voivodeship) &&
                    oldItem.display.equals(newItem.display)) {
                    return true
                }
            } else if (oldItem is PriceRangeFromItem && newItem is PriceRangeFromItem) {
                if (oldItem.value == newItem.value && oldItem.dateMillis == newItem.dateMillis && oldItem.valuePLN == newItem.valuePLN) {
                    return true
                }
            } else if (oldItem is PriceRangeToItem && newItem is PriceRangeToItem) {
                if (oldItem.value == newItem.value && oldItem.dateMillis == newItem.dateMillis && oldItem.valuePLN == newItem.valuePLN) {
                    return true
                }
            } else if (oldItem is SortOrderItem && newItem is SortOrderItem) {
                // by and direction are compared by ordinal through safe calls, so two null values
                // count as equal: null == null is true.
                if (oldItem.by?.ordinal == newItem.by?.ordinal && oldItem.direction?.ordinal == newItem.direction?.ordinal && oldItem.dateMillis == newItem.dateMillis) {
                    return true
                }
            }

            return false
        }

        /**
         * Gives the default payload, so a changed item is bound again in full.
         */
        override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
            return super.getChangePayload(oldPosition, newPosition)
        }
    }

    /**
     * Inner so that its click handlers can reach the adapter's list, listener, interaction flag
     * and cached labels.
     */
    inner class FilterChipViewHolder(val binding: ChipViewBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun removeChip(position: Int, item: Any) {
            // Removes only if that exact object (===) is still at that index. If the listener has
            // already called submitList with new contents, the check fails and nothing is removed
            // twice; an index past the end is skipped too.
            if (position < list.size && list[position] === item) {
                list.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        /**
         * The first branch that matches the runtime type wins. An item that matches no branch
         * leaves the views as the previous bind left them, including the old click listener.
         */
        fun bind(item: Any) {
            if (item is ProductTemplateAttributeValue) {
                // The attribute's template name is trimmed, lowercased and then capitalized, so "
                // COLOR " becomes "Color:".
                binding.chipPrefixText.text = "${StringUtils.capitalize(item.productTemplateName?.lowercase()?.trim())}:"
                // chipText is reached with a safe call because the binding exposes it as nullable.
                binding.chipText?.text = item.name?.lowercase()
                binding.chipImage.visibility = View.GONE

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    // The position is read at click time, not captured at bind time, because
                    // earlier removals shift positions. NO_POSITION means the holder is no longer
                    // tied to an adapter slot, for example while it is being removed.
                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onProductTemplateAttributeValueClicked(position, item)
                    removeChip(position, item)
                }
            } else if (item is CategoryItem) {
                // The icon is loaded only when Base.isNull says it is present. Visibility is set
                // in both cases because a reused holder may still show a previous category's icon.
                val loadImage = !Base.isNull(item.icon)
                if (loadImage) {
                    picasso.loadListItem(item.icon, binding.chipImage, true)
                }

                // Every branch below sets chipImage to GONE for the same reason: a holder reused
                // after a category chip would otherwise keep showing the icon.
                binding.chipImage.visibility = if (loadImage) View.VISIBLE else View.GONE
                binding.chipPrefixText.text = "$categoryText:"
                binding.chipText?.text = item.name

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onCategoryClicked(position, item)
                    removeChip(position, item)
                }
            } else if (item is SearchPhrase) {
                binding.chipImage.visibility = View.GONE
                binding.chipPrefixText.text = "$phraseText:"
                binding.chipText?.text = item.text

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onSearchPhraseClicked(position, item)
                    removeChip(position, item)
                }
            } else if (item is LocationCity) {
                binding.chipImage.visibility = View.GONE

                binding.chipPrefixText.text = "${cityText}:"
                binding.chipText?.text = item.name

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onLocationCityClicked(position, item)
                    removeChip(position, item)
                }
            } else if (item is LocationProvince) {
                binding.chipImage.visibility = View.GONE

                binding.chipPrefixText.text = "${voivodeshipText}:"
                binding.chipText?.text = item.name

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onLocationProvinceClicked(position, item)
                    removeChip(position, item)
                }
            } else if (item is PriceRangeFromItem) {
                binding.chipImage.visibility = View.GONE
                binding.chipPrefixText.text = "$priceText $fromText:"
                // Shows valuePLN rather than value, with a null amount shown as 0.0f, formatted to
                // 2 decimal places with a comma separator.
                binding.chipText?.text = Base.Math.getValueWithDecimalPlacesForDisplay(item.valuePLN ?: 0.0f, 2, ",").toString()

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onPriceRangeFromClicked(position, item)
                    removeChip(position, item)
                }
            } else if (item is PriceRangeToItem) {
                binding.chipImage.visibility = View.GONE
                binding.chipPrefixText.text = "$priceText $toText:"
                binding.chipText?.text = Base.Math.getValueWithDecimalPlacesForDisplay(item.valuePLN ?: 0.0f, 2, ",").toString()

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onPriceRangeToClicked(position, item)
                    removeChip(position, item)
                }
            } else if (item is SortOrderItem) {
                binding.chipImage.visibility = View.GONE
                binding.chipPrefixText.text = "$sortText:"

                // A by or direction outside the listed cases gives null here. The when needs an
                // else branch because item.by and item.direction can be null.
                val byText = when (item.by) {
                    OrderBy.PRICE -> priceText
                    OrderBy.CREATED_AT -> createDateText
                    OrderBy.ID -> idText
                    else -> null
                }

                val directionText = when (item.direction) {
                    OrderDirection.DESCENDING -> descendingText
                    OrderDirection.ASCENDING -> ascendingText
                    else -> null
                }

                binding.chipText?.text = "$byText: $directionText"
                // Combined sort chips cannot be removed by a click, and the listener is cleared
                // because a reused holder may still carry the handler of a removable chip.
                binding.llMain.setOnClickListener(null)
            } else if (item is OrderBy) {
                binding.chipImage.visibility = View.GONE
                binding.chipPrefixText.text = "$sortText:"

                // This when has no else, so it must list every OrderBy value. Adding a new
                // constant stops it compiling until a label is added, unlike the SortOrderItem
                // branch above.
                val byText = when (item) {
                    OrderBy.PRICE -> priceText
                    OrderBy.CREATED_AT -> createDateText
                    OrderBy.ID -> idText
                }

                binding.chipText?.text = byText

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onSortByClicked(position, item)
                    removeChip(position, item)
                }
            } else if (item is OrderDirection) {
                binding.chipImage.visibility = View.GONE
                binding.chipPrefixText.text = "$sortText:"

                // Like the OrderBy branch, this when must cover every OrderDirection value, and
                // each one maps to a cached label.
                val directionText = when (item) {
                    OrderDirection.DESCENDING -> descendingText
                    OrderDirection.ASCENDING -> ascendingText
                }

                binding.chipText?.text = directionText

                binding.llMain.setOnClickListener {
                    if (!userInteractionEnabled) {
                        return@setOnClickListener
                    }

                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    itemClickListener?.onSortDirectionClicked(position, item)
                    removeChip(position, item)
                }
            }
        }
    }
}
