/*
 * Shows promoting options in a RecyclerView and keeps at most one of them checked. ListAdapter
 * diffs submitted lists with the companion callback. Each bind tells the row whether its position
 * equals checkedPosition. The row's click handler moves or clears that position, refreshes the
 * affected rows and passes the clicked position to the listener given at construction. The
 * listener is dropped once the adapter is detached from its RecyclerView.
 */
package pl.pritalia.activity.offerPromoting

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.databinding.PaymentPackageListItemBinding
import pl.pritalia.domain.model.product.PromotingOption

class OfferPromotingAdapter(
    onItemClickListener: ((Int) -> Unit)
) : ListAdapter<PromotingOption, PromotingOptionViewHolder>(diffUtil) {

    private var onItemClick: ((Int) -> Unit)? = onItemClickListener
    /**
     * Adapter position of the checked row, or -1 when none is checked; it is tracked by position,
     * not by item.
     */
    private var checkedPosition = -1

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<PromotingOption>() {
            override fun areItemsTheSame(oldItem: PromotingOption, newItem: PromotingOption): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: PromotingOption, newItem: PromotingOption): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotingOptionViewHolder {
        val binding = PaymentPackageListItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return PromotingOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PromotingOptionViewHolder, position: Int) {
        val option = getItem(position)
        holder.bind(
            option,
            position == checkedPosition
        )

        // Selecting a new item moves the check to it; clicking the checked item clears the selection.
        holder.setOnClickListener { pos ->
            if (checkedPosition != pos) {
                notifyItemChanged(checkedPosition)
                checkedPosition = pos
                notifyItemChanged(checkedPosition)
            } else {
                notifyItemChanged(checkedPosition)
                checkedPosition = -1
            }
            // Runs after both selecting and deselecting, so the listener hears every click and
            // must infer the state itself; it does nothing once the reference is cleared.
            this.onItemClick?.invoke(pos)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the reference means clicks arriving after detachment call no listener.
        this.onItemClick = null
    }

}
