/*
 * Binds one attribute row: a title that toggles a collapsible container of values, an error icon,
 * and a freshly built nested value adapter seeded with this attribute's selected entries. Value
 * taps are forwarded with the row's current position, and the nested adapter's own callback is
 * routed back to its checkItem. updateErrorState changes only the icon, so the adapter can show an
 * error without rebinding the row.
 */
package pl.pritalia.activity.productOffer.recycler

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.data.model.product.attributes.ProductAttribute
import pl.pritalia.databinding.ItemAttributeListBinding
import pl.pritalia.util.extension.printLog

@SuppressLint("ResourceAsColor")
class ProductAttributesViewHolder(
    private val binding: ItemAttributeListBinding,
    private val onNestedItemClick: (Int, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reassigned on every bind before it is attached to atrributeRecyclerView.
     */
    private lateinit var adapter: AttributeValuesAdapter

    fun bind(
        item: ProductAttribute,
        selectedItems: Map<Int, List<Int>>,
        hasError: Boolean
    ) {
        // An attribute id absent from the map starts with nothing preselected.
        val selected = selectedItems[item.id] ?: listOf()
        selected.printLog("ATTR_CHECK")
        // A new nested adapter is built on every bind; a tap reads the row's current
        // absoluteAdapterPosition, as a list change may move the row without binding it again.
        // The lambda reads the adapter property, so it reaches whichever adapter was assigned last.
        adapter = AttributeValuesAdapter(
            binding.atrributeRecyclerView,
            selected,
            absoluteAdapterPosition,
            { _, valuePosition -> onNestedItemClick(absoluteAdapterPosition, valuePosition) }
        ) { adapter.checkItem(it) }
        adapter.apply {
            type = item.type
            submitList(item.values.toMutableList())
        }
        binding.apply {
            atrributeRecyclerView.adapter = adapter
            tvTitle.apply {
                text = item.name
                // The title's selected flag serves as the expanded flag, and it is cleared here.
                // So every bind, including the full rebind from updateSelected, collapses the row,
                // and the next lines always hide the container.
                isSelected = false
            }
            attributeListContainer.visibility = if (tvTitle.isSelected) {
                View.VISIBLE
            } else View.GONE
            ivIconError.visibility = if (hasError) {
                View.VISIBLE
            } else View.GONE
        }
        // The listener is replaced on each bind. It flips the flag and shows the container only
        // while the title is selected.
        binding.tvTitle.setOnClickListener {
            binding.tvTitle.apply {
                isSelected = !this.isSelected
            }
            binding.attributeListContainer.visibility = if (binding.tvTitle.isSelected) {
                View.VISIBLE
            } else View.GONE
        }
    }

    /**
     * Touches only the icon, leaving the title, the container and the nested list as they are.
     */
    fun updateErrorState(hasError: Boolean) {
        binding.ivIconError.visibility = if (hasError) {
            View.VISIBLE
        } else View.GONE
    }

}
