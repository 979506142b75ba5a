/*
 * Shows each product attribute as a row holding a nested list of values, and keeps two pieces of
 * state across rebinds: the selection lists keyed by attribute id, and the ids marked invalid.
 * updateSelected replaces the whole selection map and rebinds every row. updateErrorAtPosition
 * records the error against the attribute's id, so later binds keep it, and also updates a row
 * already on screen through the RecyclerView. Nested value taps reach onNestedItemClick with the
 * row and value positions.
 */
package pl.pritalia.activity.productOffer.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.data.model.product.attributes.ProductAttribute
import pl.pritalia.databinding.ItemAttributeListBinding

class ProductAttributesAdapter(
    private val recyclerView: RecyclerView,
    private val onNestedItemClick: (Int, Int) -> Unit
) : ListAdapter<ProductAttribute, ProductAttributesViewHolder>(diffUtil) {

    /**
     * Keyed by attribute id. Each list is handed unchanged to that row's nested adapter, and an id
     * with no entry binds as an empty list.
     */
    private var selectedAttributes: Map<Int, List<Int>> = mapOf()
    private var invalidAttributes = listOf<Int>()

    fun updateSelected(selectedAttributes: Map<Int, List<Int>>) {
        this.selectedAttributes = selectedAttributes
        notifyDataSetChanged()
    }
    fun updateErrorAtPosition(position: Int, hasError: Boolean) {
        currentList.getOrNull(position)?.id?.let { id ->
            invalidAttributes = (invalidAttributes - id).let { if (hasError) it + id else it }
        }
        // This is null when the row is not laid out, and then only invalidAttributes carries the
        // state to its next bind.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? ProductAttributesViewHolder
        viewHolder?.updateErrorState(hasError)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ProductAttributesViewHolder(
        ItemAttributeListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onNestedItemClick
    )

    override fun onBindViewHolder(
        holder: ProductAttributesViewHolder,
        position: Int
    ) = holder.bind(
        item = currentList[position],
        selectedItems = selectedAttributes,
        hasError = invalidAttributes.contains(currentList[position].id)
    )

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<ProductAttribute>() {
            override fun areItemsTheSame(
                oldItem: ProductAttribute,
                newItem: ProductAttribute
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ProductAttribute,
                newItem: ProductAttribute
            ) = oldItem.id == newItem.id
        }
    }
}
