/*
 * Renders a conversation as a list with two layouts. getItemViewType picks a side from each
 * message's isSent flag, and onCreateViewHolder inflates the matching left or right binding.
 * onBindViewHolder repeats the same lookup to cast the holder and bind the message from
 * currentList. The two view-type constants must stay in step across all three methods.
 */
package pl.pritalia.activity.deliveryConfirmation.recyclers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.data.model.messaging.MessageNetwork
import pl.pritalia.databinding.ConversationMessageLeftItemBinding
import pl.pritalia.databinding.ConversationMessageRightItemBinding
import pl.pritalia.util.extension.printLog

class MessageAdapter : ListAdapter<MessageNetwork, RecyclerView.ViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_LEFT -> {
                val binding = ConversationMessageLeftItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MessageLeftViewHolder(binding)
            }
            ITEM_RIGHT -> {
                val binding = ConversationMessageRightItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MessageRightViewHolder(binding)
            }
            else -> error("There is no view for type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        position.printLog("CONFIRMATION_MESSAGES")
        // The cast holds because the holder was created for this same view type. For example, a
        // message with isSent false was given a MessageLeftViewHolder.
        when (getItemViewType(position)) {
            ITEM_LEFT -> (holder as MessageLeftViewHolder).bind(currentList[position])
            ITEM_RIGHT -> (holder as MessageRightViewHolder).bind(currentList[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, isSent true maps to 1 (ITEM_RIGHT) and false maps to 0 (ITEM_LEFT). The
        // when covers both Boolean values, so it needs no else branch.
        return when (currentList[position].isSent) {
            false -> ITEM_LEFT
            true -> ITEM_RIGHT
        }
    }

    companion object {
        private const val ITEM_LEFT = 0
        private const val ITEM_RIGHT = 1

        private val diffUtil = object : DiffUtil.ItemCallback<MessageNetwork>() {
            override fun areItemsTheSame(oldItem: MessageNetwork, newItem: MessageNetwork): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: MessageNetwork, newItem: MessageNetwork): Boolean =
                oldItem.id == newItem.id
        }
    }
}
