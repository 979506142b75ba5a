/*
 * Fills one category row from a Selectable<CategoryUI> and reports row clicks as the holder's
 * absolute adapter position.
 */
package pl.pritalia.activity_fragment.product.recycler

import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.BuyCategoryListItemBinding
import pl.pritalia.domain.model.product.CategoryUI
import pl.pritalia.domain.util.selectable.Selectable
import pl.pritalia.util.extension.load

class CategoryViewHolder(
    private val binding: BuyCategoryListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Selectable<CategoryUI>) {
        binding.ivIcon.load(item.value.imagePath)
        // A non-null alias is shown; a null alias falls back to name.
        binding.tvName.text = item.value.aliasName ?: item.value.name
        // Icon and name both take the item's selection flag, so both views report the same
        // selected state.
        binding.ivIcon.isSelected = item.isSelected
        binding.tvName.isSelected = item.isSelected
    }

    fun setOnClickListener(onClick: (Int) -> Unit) {
        // The position is read at click time and can be RecyclerView.NO_POSITION (-1) while the
        // holder is being removed; it is passed on unchanged.
        binding.root.setOnClickListener { onClick(absoluteAdapterPosition) }
    }
}
