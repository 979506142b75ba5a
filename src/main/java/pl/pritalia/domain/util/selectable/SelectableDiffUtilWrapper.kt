/*
 * Adapts an item callback for plain values to Selectable wrappers, so a list adapter sees an item
 * as changed when its selection flag flips even if the wrapped contents are equal.
 */
package pl.pritalia.domain.util.selectable

import androidx.recyclerview.widget.DiffUtil

class SelectableDiffUtilWrapper<T : Any>(private val wrapped: DiffUtil.ItemCallback<T>) : DiffUtil.ItemCallback<Selectable<T>>() {
    override fun areItemsTheSame(oldItem: Selectable<T>, newItem: Selectable<T>): Boolean =
        wrapped.areItemsTheSame(oldItem.value, newItem.value)

    override fun areContentsTheSame(oldItem: Selectable<T>, newItem: Selectable<T>): Boolean =
        if (oldItem.isSelected != newItem.isSelected) false
        else wrapped.areContentsTheSame(oldItem.value, newItem.value)
}
