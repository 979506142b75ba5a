/*
 * Binds one attribute value as a checkbox row, checked when its id appears in selectedAttributes.
 * A check change reports the parent position and this row's position through onNestedItemClick.
 */
package pl.pritalia.activity.productOffer.recycler

import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.data.model.product.attributes.AttributeValue
import pl.pritalia.databinding.ItemCheckboxAttrBinding
import pl.pritalia.util.extension.printLog

class AttributeCheckboxViewHolder(
    private val selectedAttributes: List<Int> = emptyList(),
    private val binding: ItemCheckboxAttrBinding,
    private val onNestedItemClick: (Int, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AttributeValue) {
        // For example, selectedAttributes [3, 7] and item id 7 give result 7, so the box is
        // checked.
        val result = selectedAttributes.firstOrNull { value -> value == item.id }

        if (result != null) result.printLog("SELECT_ATTR_TEST")

        binding.title.text = item.name
        binding.checkbox.isChecked = result != null
    }

    fun setCheckedListener(parentPosition: Int, onClick: (Int) -> Unit) {
        // Android also fires this on a programmatic isChecked change, so a later bind can trigger
        // it.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            val nestedPosition = absoluteAdapterPosition

            onNestedItemClick.invoke(parentPosition, nestedPosition)

        }
    }
}
