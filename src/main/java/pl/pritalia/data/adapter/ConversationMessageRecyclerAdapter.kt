/*
 * Shows a conversation's messages in a RecyclerView as three row kinds: the logged-in user's own
 * messages, other users' messages with an avatar, and centred system messages titled with the
 * admin string. The adapter keeps its own copy of the items, and callers replace it wholesale
 * through submitList, which either refreshes every row or diffs old against new with the nested
 * callback before copying, then can scroll to the last row. getItemViewType picks a row kind,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the item to that
 * holder's bind. The RecyclerView reference needed for scrolling is set only in
 * onAttachedToRecyclerView.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvilin.library.flog.Flog
import pl.pritalia.R
import pl.pritalia.data.constants.ConversationTopicType
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.ConversationMessageItem
import pl.pritalia.databinding.ConversationMessageCenterBinding
import pl.pritalia.databinding.ConversationMessageLeftItemBinding
import pl.pritalia.databinding.ConversationMessageRightItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader

class ConversationMessageRecyclerAdapter(
    private val applicationContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class TYPE(value: Int) {
        LEFT(0),
        CENTER(2),
        RIGHT(2)
    }

    private var itemClickListener: OnItemClickListener? = null
    /**
     * Stays null until the adapter is attached, so scrolling before then does nothing.
     */
    private var recycler: RecyclerView? = null
    /**
     * Owned by the adapter; submitList copies the caller's items into it rather than keeping the
     * caller's list.
     */
    private val list = mutableListOf<ConversationMessageItem>()
    private val inflater by lazy {
        LayoutInflater.from(applicationContext)
    }
    private val picasso: PicassoLoader by lazy {
        PicassoLoader.getInstance()
    }
    /**
     * Resolved once on first use and reused as the title of every centred row.
     */
    private val adminText: String by lazy {
        applicationContext.getString(R.string.admin)
    }

    private var userInteraction: Boolean = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycler = recyclerView
    }

    /**
     * View types are enum ordinals (LEFT 0, CENTER 1, RIGHT 2), not the constructor values. The
     * user's own messages go right, others' left, and system messages from others in the centre.
     */
    override fun getItemViewType(position: Int) =
        when {
            list[position].loggedInUser -> {
                TYPE.RIGHT.ordinal
            }
            list[position].topicType != ConversationTopicType.SYSTEM_MESSAGE -> {
                TYPE.LEFT.ordinal
            }
            else -> {
                TYPE.CENTER.ordinal
            }
        }

    /**
     * Any view type other than RIGHT or LEFT, including CENTER's ordinal 1, falls through to the
     * centred layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TYPE.RIGHT.ordinal -> {
                val binding = DataBindingUtil.inflate<ConversationMessageRightItemBinding>(
                    inflater,
                    R.layout.conversation_message_right_item,
                    parent,
                    false
                )
                ConversationMessageRightViewHolder(binding)
            }

            TYPE.LEFT.ordinal -> {
                val binding = DataBindingUtil.inflate<ConversationMessageLeftItemBinding>(
                    inflater,
                    R.layout.conversation_message_left_item,
                    parent,
                    false
                )
                ConversationMessageLeftViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ConversationMessageCenterBinding>(
                    inflater,
                    R.layout.conversation_message_center,
                    parent,
                    false
                )
                ConversationMessageCenterViewHolder(binding)
            }
        }
    }

    /**
     * Only left rows load images through picasso, so only their avatar view has a request to
     * cancel before the row is reused for another item.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        when (viewHolder) {
            is ConversationMessageRightViewHolder -> {
            }

            is ConversationMessageLeftViewHolder -> {
                picasso.cancel(viewHolder.binding.ivAvatar)
            }
            else -> {
            }
        }
    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from the same view type, so
     * each item reaches the bind written for its row kind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (viewHolder) {
            is ConversationMessageRightViewHolder -> viewHolder.bind(item)
            is ConversationMessageLeftViewHolder -> viewHolder.bind(item)
            is ConversationMessageCenterViewHolder -> viewHolder.bind(item)
            else -> {
            }
        }
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Targets the last index, or 0 when the list is empty; with 5 items it scrolls to position 4.
     */
    private fun scrollToBottom(smooth: Boolean) {
        val size = if (itemCount > 0) itemCount - 1 else 0
        if (smooth) {
            recycler?.apply {
                this.smoothScrollToPosition(size)
            }
        } else {
            recycler?.apply {
                this.scrollToPosition(size)
            }
        }
    }

    @Synchronized
    fun setUserInteraction(enabled: Boolean) {
        userInteraction = enabled
    }

    @Synchronized
    fun submitList(
        freshList: MutableList<ConversationMessageItem>,
        scrollToBottom: Boolean,
        smoothScrollToBottom: Boolean
    ) {
        // Equal sizes skip the diff and redraw every row, so same-length edits such as changed
        // text always show.
        if (freshList.size == list.size) {
            this.list.clear()
            this.list.addAll(freshList)
            notifyDataSetChanged()
            if (scrollToBottom) {
                scrollToBottom(smoothScrollToBottom)
            }
        } else {
            // The callback reads this.list directly, so the diff must be computed before the list
            // is cleared; DiffUtil works out all moves (detectMoves is true) from both lists at
            // this point.
            val diffResult = DiffUtil.calculateDiff(
                ConversationMessageListDiffCallback(this.list, freshList),
                true
            )
            this.list.clear()
            this.list.addAll(freshList)
            // Structural inserts, removals and moves are dispatched first, and then every position
            // in the new list is marked changed so all visible rows are bound again.
            diffResult.dispatchUpdatesTo(this)
            notifyItemRangeChanged(0, freshList.size)
            if (scrollToBottom) {
                scrollToBottom(smoothScrollToBottom)
            }
        }
    }

    /**
     * Compares the adapter's current items with an incoming list on DiffUtil's behalf.
     */
    class ConversationMessageListDiffCallback(
        private val oldList: MutableList<ConversationMessageItem>,
        private val newList: MutableList<ConversationMessageItem>
    ) : DiffUtil.Callback() {

        var first : Boolean = true

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * A row counts as the same message only when id, conversationId and userId all match; a
         * change to any one is treated as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.id == newItem.id && oldItem.conversationId == newItem.conversationId && oldItem.userId == newItem.userId
        }

        /**
         * All string fields are compared case-sensitively (ignoreCase is false), and the topic
         * type is compared by enum name; any mismatch makes DiffUtil report the row as changed.
         */
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val oldItem = oldList[oldPosition]
            val newItem = newList[newPosition]

            val userIdMatch = oldItem.userId == newItem.userId
            val statusTypeMatch = oldItem.loggedInUser == newItem.loggedInUser
            val conversationIdMatch = oldItem.conversationId == newItem.conversationId
            val dateMixMillisMatch = oldItem.dateMillis == newItem.dateMillis
            val userNameMatch = oldItem.userName.equals(newItem.userName, false)
            val avatarMatch = oldItem.avatar.equals(newItem.avatar, false)
            val avatarItemMatch = oldItem.message.equals(newItem.message, false)
            val topicTypeMatch = oldItem.topicType.name.equals(newItem.topicType.name, false)

            return statusTypeMatch
                    && userIdMatch && conversationIdMatch && dateMixMillisMatch && userNameMatch
                    && avatarItemMatch
                    && avatarMatch && topicTypeMatch
        }

        /**
         * Returns the base result, so changed rows get a full rebind rather than a partial update.
         */
        override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {

            return super.getChangePayload(oldPosition, newPosition)
        }

    }


    /**
     * onDelete passes a ConversationItem, not the message item this adapter lists.
     */
    interface OnItemClickListener {
        fun onDelete(position: Int, item: ConversationItem)
        fun onClick(position: Int, opened: Boolean)
    }

    /**
     * Row for the logged-in user's own messages: only the text is shown, with no name or avatar.
     */
    inner class ConversationMessageRightViewHolder(
        val binding: ConversationMessageRightItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConversationMessageItem) {
            Flog.a("messageItemDisplay", "[right] userName -> ${item.userName} / ${item.message}")
            binding.tvMessage.text = item.message
            // The tag holds the position as it was at bind time and is not refreshed if rows move
            // without a rebind.
            itemView.tag = absoluteAdapterPosition
            val changeBoundsTransition = ChangeBounds()
            // Animates any change in the row's bounds, such as a new message length, on the next
            // layout pass.
            TransitionManager.beginDelayedTransition(binding.main as ViewGroup, changeBoundsTransition)
            // Applies binding changes now instead of on the next frame, so the row is measured
            // with its new content.
            binding.executePendingBindings()
        }
    }

    /**
     * Row for messages from other users, showing an avatar image or a placeholder.
     */
    inner class ConversationMessageLeftViewHolder(
        val binding: ConversationMessageLeftItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConversationMessageItem) {

            // Resets to the placeholder state first so a recycled row never shows the previous
            // item's avatar while the new one loads.
            binding.ivAvatar.setImageDrawable(null)
            binding.ivAvatar.visibility = View.GONE
            binding.ivAvatarPlaceHolder.visibility = View.VISIBLE
            try {
                Flog.a("messageItemDisplay", "[left] userName -> ${item.userName} / ${item.message} / ${item.avatar}")

                // With an avatar the image view replaces the placeholder; without one the
                // placeholder stays visible.
                if (!Base.isNull(item.avatar)) {
                    picasso.loadListItem(item.avatar, binding.ivAvatar, true)
                    binding.ivAvatar.visibility = View.VISIBLE
                    binding.ivAvatarPlaceHolder.visibility = View.GONE
                } else {
                    binding.ivAvatar.visibility = View.GONE
                    binding.ivAvatarPlaceHolder.visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
                Flog.a("ConversationMessageItemDisplay", "[left] Exception -> ${ex.message}")
                Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> ${ex.message}")
            }

            binding.tvMessage.text = item.message
            itemView.tag = absoluteAdapterPosition
            val changeBoundsTransition = ChangeBounds()
            TransitionManager.beginDelayedTransition(binding.main as ViewGroup, changeBoundsTransition)
            binding.executePendingBindings()
        }
    }

    /**
     * Row for system messages from other users, titled with adminText rather than the sender's
     * name.
     */
    inner class ConversationMessageCenterViewHolder(
        val binding: ConversationMessageCenterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConversationMessageItem) {
            Flog.a("messageItemDisplay", "[Center] userName -> ${item.userName} / ${item.message}")
            binding.tvTitle.text = adminText
            binding.tvMessage.text = item.message
            itemView.tag = absoluteAdapterPosition
            val changeBoundsTransition = ChangeBounds()
            TransitionManager.beginDelayedTransition(binding.main as ViewGroup, changeBoundsTransition)
            binding.executePendingBindings()
        }
    }

}
