/*
 * Shows delivery-confirmation basket items as a RecyclerView list. ListAdapter holds the submitted
 * list, and each row is inflated into a DeliveryConfirmationViewHolder and bound from currentList.
 * A tap on a row's details button reports that row's adapter position to the constructor's
 * callback until the adapter is detached from its RecyclerView.
 */
package pl.pritalia.activity.deliveryConfirmation.recyclers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.data.model.messaging.MessageBasketItemNetwork
import pl.pritalia.databinding.ItemProductDeliveryConfirmationBinding

class DeliveryConfirmationAdapter(onClickListener: (Int) -> Unit) :
    ListAdapter<MessageBasketItemNetwork, DeliveryConfirmationViewHolder>(diffUtil) {

    /**
     * Nullable so the callback can be dropped on detach; once it is null, taps are ignored.
     */
    private var onClick: ((Int) -> Unit)? = onClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryConfirmationViewHolder {
        val binding = ItemProductDeliveryConfirmationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryConfirmationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeliveryConfirmationViewHolder, position: Int) {
        holder.bind(currentList[position])
        // Set on every bind because holders are reused, and the callback receives the position at
        // tap time, not at bind time.
        holder.setOnClickListener { onClick?.invoke(it) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onClick = null
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<MessageBasketItemNetwork>() {
            override fun areItemsTheSame(
                oldItem: MessageBasketItemNetwork,
                newItem: MessageBasketItemNetwork
            ): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(
                oldItem: MessageBasketItemNetwork,
                newItem: MessageBasketItemNetwork
            ): Boolean =
                oldItem.id == newItem.id
        }
    }
}
