/*
 * Binds one attribute value as a radio row whose checked state comes from the caller. A click
 * reports the parent and nested positions, then passes the position to onClick.
 */
package pl.pritalia.activity.productOffer.recycler

import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.data.model.product.attributes.AttributeValue
import pl.pritalia.databinding.ItemRadioAttrBinding

class AttributeRadioViewHolder(
    private val selectedAttributes: List<Int> = emptyList(),
    private val binding: ItemRadioAttrBinding,
    private val onNestedItemClick: (Int, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AttributeValue, isChecked: Boolean) {
        binding.radioButton.isChecked = isChecked
        binding.radioButton.text = item.name
    }

    fun setCheckedListener(parentPosition: Int, onClick: (Int) -> Unit) {
        // A click listener, unlike a checked-change listener, does not fire when bind sets
        // isChecked.
        binding.radioButton.setOnClickListener {
            val nestedPosition = absoluteAdapterPosition
            onNestedItemClick.invoke(parentPosition, nestedPosition)
            onClick.invoke(absoluteAdapterPosition)
        }
    }
}
