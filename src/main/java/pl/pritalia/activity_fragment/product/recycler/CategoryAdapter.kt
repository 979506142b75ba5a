/*
 * Shows selectable categories in a RecyclerView, inflating one row binding per holder and handing
 * each item to CategoryViewHolder for display. Row clicks reach the caller as the holder's adapter
 * position, through a nullable callback that is dropped once the adapter leaves its RecyclerView.
 * Diffing wraps a CategoryUI callback in SelectableDiffUtilWrapper.
 */
package pl.pritalia.activity_fragment.product.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.BuyCategoryListItemBinding
import pl.pritalia.domain.model.product.CategoryUI
import pl.pritalia.domain.util.selectable.Selectable
import pl.pritalia.domain.util.selectable.SelectableDiffUtilWrapper

class CategoryAdapter(
    onClickListener: (Int) -> Unit
) : ListAdapter<Selectable<CategoryUI>, CategoryViewHolder>(
    SelectableDiffUtilWrapper(diffUtil)
) {

    /**
     * Kept nullable so onDetachedFromRecyclerView can release the caller's lambda; every click
     * goes through ?.invoke, so after release a click does nothing.
     */
    private var onClick: ((Int) -> Unit)? = onClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToParent is false because RecyclerView adds item views to itself.
        return BuyCategoryListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).run(::CategoryViewHolder)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(currentList[position])
        // The listener is replaced on each bind. The value passed is the holder's position when
        // the click happens, not the position being bound here.
        holder.setOnClickListener { onClick?.invoke(it) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Nothing restores the callback, so reattaching this adapter leaves clicks ignored.
        onClick = null
    }

    companion object {

        private val diffUtil = object : DiffUtil.ItemCallback<CategoryUI>() {
            override fun areItemsTheSame(
                oldItem: CategoryUI,
                newItem: CategoryUI,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: CategoryUI,
                newItem: CategoryUI,
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
