/*
 * Binds a left-side conversation row with an avatar image and the message text.
 */
package pl.pritalia.activity.deliveryConfirmation.recyclers

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import pl.pritalia.R
import pl.pritalia.data.model.messaging.MessageNetwork
import pl.pritalia.databinding.ConversationMessageLeftItemBinding
import pl.pritalia.util.extension.loadWithoutFallback

class MessageLeftViewHolder(private val binding: ConversationMessageLeftItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageNetwork) {
        binding.run {
            // The placeholder view is hidden on every bind, so ivAvatar is always the visible
            // avatar.
            ivAvatarPlaceHolder.visibility = View.GONE
            // Blank paths, including whitespace-only ones, fall back to a bundled person icon.
            // Setting it explicitly also clears any image left over from a recycled row.
            if (item.avatarPath.isNotBlank()) {
                ivAvatar.loadWithoutFallback(item.avatarPath)
            } else {
                binding.ivAvatar.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.ivAvatar.context,
                        R.drawable.ic_person_outline_padded
                    )
                )
            }
            tvMessage.text = item.content
        }
    }
}
