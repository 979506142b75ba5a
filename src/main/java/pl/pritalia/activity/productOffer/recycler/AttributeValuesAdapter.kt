/*
 * Shows the values of one product attribute as radio or checkbox rows, picking the row layout from
 * the mutable type field. Set type before the list is laid out, because getItemViewType throws
 * while it is null. The radio and select types share the radio row, and a single checkedPosition
 * decides which radio row is drawn checked. That position is taken from the first preselected id
 * after each submitList and is moved later by checkItem. The bind callbacks get parentPosition,
 * which identifies this attribute to whoever owns the adapter.
 */
package pl.pritalia.activity.productOffer.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.data.model.product.attributes.AttributeValue
import pl.pritalia.data.model.product.attributes.ProductAttribute
import pl.pritalia.data.model.product.attributes.ProductAttribute.Type.checkbox
import pl.pritalia.data.model.product.attributes.ProductAttribute.Type.radio
import pl.pritalia.data.model.product.attributes.ProductAttribute.Type.select
import pl.pritalia.databinding.ItemCheckboxAttrBinding
import pl.pritalia.databinding.ItemRadioAttrBinding
import pl.pritalia.util.extension.printLog

class AttributeValuesAdapter(
    private val recyclerView: RecyclerView,
    private val selectedAttributes: List<Int> = listOf(),
    private val parentPosition: Int,
    private val onItemClicked: (Int, Int) -> Unit,
    private val onItemSelected: (Int) -> Unit,
) :
    ListAdapter<AttributeValue, RecyclerView.ViewHolder>(diffUtil) {

    var type: ProductAttribute.Type? = null
    /**
     * -1 means no row is checked. It is compared with each bound position, so it only affects
     * radio and select rows.
     */
    private var checkedPosition = -1

    /**
     * Works out the checked row again from selectedAttributes each time a list is submitted.
     */
    override fun submitList(list: List<AttributeValue>?) {
        super.submitList(list)
        loadSelected()
    }

    /**
     * viewType comes from getItemViewType, and any value other than the two constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RADIO -> {
                val itemBinding =
                    ItemRadioAttrBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AttributeRadioViewHolder(selectedAttributes, itemBinding, onItemClicked)
            }
            TYPE_CHECKBOX -> {
                val itemBinding =
                    ItemCheckboxAttrBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                AttributeCheckboxViewHolder(selectedAttributes, itemBinding, onItemClicked)
            }
            else -> error("There is no view for $viewType view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            radio -> {
                (holder as AttributeRadioViewHolder).run {
                    // A radio row is bound as checked only when its position equals
                    // checkedPosition.
                    bind(currentList[position], checkedPosition == position)
                    setCheckedListener(parentPosition) { onItemSelected(it) }
                }
            }
            checkbox -> {
                (holder as AttributeCheckboxViewHolder).run {
                    bind(currentList[position])
                    setCheckedListener(parentPosition) { onItemSelected(it) }
                }
            }
            select -> {
                (holder as AttributeRadioViewHolder).run {
                    bind(currentList[position], checkedPosition == position)
                    setCheckedListener(parentPosition) { onItemSelected(it) }
                }
            }
            // No binding happens without a type, although getItemViewType throws first in that
            // case.
            null -> {}
        }
    }

    /**
     * Moves the single check. It redraws the old row so it shows unchecked, then the new row so it
     * shows checked. For example, moving from 2 to 5 redraws rows 2 and 5. Passing the current
     * position does nothing.
     */
    fun checkItem(position: Int) {
        if (checkedPosition != position) {
            notifyItemChanged(checkedPosition)
            checkedPosition = position
            notifyItemChanged(checkedPosition)
        }
    }

    /**
     * Only the first id in selectedAttributes is used. checkedPosition becomes the index of the
     * value with that id, or -1 when no value matches, because indexOf(null) finds nothing. If
     * selectedAttributes is empty, the earlier checkedPosition is kept.
     */
    fun loadSelected() {
        if (!selectedAttributes.isNullOrEmpty()) {
            val selected = selectedAttributes.firstOrNull()
            selected?.printLog("SELECT_ATTR_TEST")
            val selectedAttribute = currentList.firstOrNull { selected != null && it.id == selected }
            currentList.printLog("SELECT_ATTR_TEST")
            selectedAttribute?.printLog("SELECT_ATTR_TEST")
            checkedPosition = currentList.indexOf(selectedAttribute)
        }
    }

    /**
     * Select maps to the radio layout as well. A null type throws here, so type has to be assigned
     * before any item is measured.
     */
    override fun getItemViewType(position: Int) = when (type) {
        radio -> TYPE_RADIO
        checkbox -> TYPE_CHECKBOX
        select -> TYPE_RADIO
        else -> error("No item view type")
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<AttributeValue>() {
            override fun areItemsTheSame(oldItem: AttributeValue, newItem: AttributeValue): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: AttributeValue,
                newItem: AttributeValue
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }

        private const val TYPE_RADIO = 0
        private const val TYPE_CHECKBOX = 1
    }
}
