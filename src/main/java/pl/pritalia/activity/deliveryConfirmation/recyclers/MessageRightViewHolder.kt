package pl.pritalia.activity.deliveryConfirmation.recyclers

import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.data.model.messaging.MessageNetwork
import pl.pritalia.databinding.ConversationMessageRightItemBinding

/**
 * The user's own message: the right-hand row has no avatar, only the text.
 */
class MessageRightViewHolder(private val binding: ConversationMessageRightItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageNetwork) {
        binding.tvMessage.text = item.content
    }
}
