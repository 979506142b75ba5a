/*
 * Tells DiffUtil how two lists of item service flags differ, so a RecyclerView adapter can update
 * only the rows that changed. Rows are matched by id in areItemsTheSame. DiffUtil then calls
 * areContentsTheSame only for pairs that areItemsTheSame accepted, and it compares their fields.
 */
package pl.pritalia.data.adapter

import androidx.recyclerview.widget.DiffUtil
import pl.pritalia.data.model.ItemServiceFlag

/**
 * Holds both lists by reference, so neither list may change while a diff is being calculated.
 */
class ItemServiceFlagListDiffCallback(private val oldList: List<ItemServiceFlag>,
                            private val newList: List<ItemServiceFlag>) : DiffUtil.Callback() {

    var first: Boolean = true

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Identity rests on the id alone, so two entries with equal ids are the same row even when
        // every other field differs.
        return (oldItem.id == newItem.id)
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldList[oldPosition]
        val newItem = newList[newPosition]
        // Compares the flag's own state and timestamps with the nested service flag and charge
        // fields, and a null charge counts as equal to a null charge. The name and label checks
        // need a non-null old value, so two null names give false and the row is reported as
        // changed.
        return (
                (oldItem.expired == newItem.expired) &&
                        (oldItem.isEnabled == newItem.isEnabled) &&
                        (oldItem.createdAtMillis == newItem.createdAtMillis) &&
                        (oldItem.updatedAtMillis == newItem.updatedAtMillis) &&
                        (oldItem.expireAtMillis == newItem.expireAtMillis) &&
                        (oldItem.serviceFlag?.createdAtMillis == newItem.serviceFlag?.createdAtMillis) &&
                        (oldItem.serviceFlag?.updatedAtMillis == newItem.serviceFlag?.updatedAtMillis) &&
                        (oldItem.charge?.updatedAtMillis == newItem.charge?.updatedAtMillis) &&
                        (oldItem.charge?.createdAtMillis == newItem.charge?.createdAtMillis) &&
                        (oldItem.charge?.id == newItem.charge?.id) &&
                        (oldItem.charge?.workingDays == newItem.charge?.workingDays) &&
                        (oldItem.charge?.valuePLN == newItem.charge?.valuePLN) &&
                        (oldItem.charge?.promotionalPricePLN == newItem.charge?.promotionalPricePLN) &&
                        (oldItem.serviceFlag?.name?.equals(newItem.serviceFlag?.name) == true) &&
                        (oldItem.serviceFlag?.label?.equals(newItem.serviceFlag?.label) == true)
                )
    }

    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
        // Returns the default null payload, so a changed row is rebound in full rather than in
        // part.
        return super.getChangePayload(oldPosition, newPosition)
    }
}
