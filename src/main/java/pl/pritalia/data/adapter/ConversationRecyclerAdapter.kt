/*
 * RecyclerView adapter for a list of conversation rows that can be swiped open to show a delete
 * button. It keeps its own copy of the items, which submitList replaces, and then refreshes either
 * every row or a DiffUtil result. Each view holder fills in avatar, title, date, body and
 * read-state fonts, and writes the row's swipe state back into the item so that a rebind restores
 * it. Row and delete taps go to the one listener set through setOnItemClickListener. The
 * RecyclerView captured on attach lets setSwiped reach a row that is on screen.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.graphics.Typeface
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zerobranch.layout.SwipeLayout
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.databinding.ConversationSwipeableItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader

class ConversationRecyclerAdapter(private val applicationContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own store. submitList copies element references into it, so the adapter and
     * the caller share ConversationItem objects and their swiped flags.
     */
    private val list: MutableList<ConversationItem> = ArrayList()
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(applicationContext) }
    private var itemClickListener: OnItemClickListener? = null
    private val picasso by lazy { PicassoLoader.getInstance() }
    private val userPriceProposalText: String by lazy {
        App.applicationContext().getString(R.string.price_proposal_by_user)
    }
    private val plnText: String by lazy {
        App.applicationContext().getString(R.string.pln_currency_short_name)
    }

    /**
     * Stays null until the adapter is attached. Until then, setSwiped changes only the data.
     */
    private var recycler : RecyclerView? = null

    interface OnItemClickListener {
        fun onClick(position: Int, item: ConversationItem)
        fun onDelete(position: Int, item: ConversationItem)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recycler = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ConversationSwipeableItemBinding>(inflater, R.layout.conversation_swipeable_item, parent, false)
        return ConversationViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ConversationViewHolder -> {
                // Runs the loader's cancel on the avatar view before the holder is reused for
                // another item.
                picasso.cancel(holder.binding.item.ivAvatar)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ConversationViewHolder.
        val item = list[position]
        (holder as ConversationViewHolder).bind(item)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun getItemCount(): Int = list.size

    @Synchronized
    fun submitList(freshList: MutableList<ConversationItem>) {
        // With equal sizes, the contents are swapped wholesale without diffing. For example, five
        // items replaced by five different items just redraws all five rows.
        if(freshList.size == list.size) {
            list.clear()
            list.addAll(freshList)
            notifyDataSetChanged()
        }
        else {
            // The diff must be computed before list is cleared, because the callback reads list as
            // the old list; after clear() it would see size 0. Moves are detected.
            val result  = DiffUtil.calculateDiff(ConversationListDiffCallback(list, freshList), true)
            list.clear()
            list.addAll(freshList)
            result.dispatchUpdatesTo(this)
            // After the structural updates, every row in the new range is rebound regardless of
            // what DiffUtil found.
            notifyItemRangeChanged(0, freshList.size)
        }
    }

    @Synchronized
    fun setSwiped(position: Int, swiped : Boolean) {
        try {
            list[position].swiped = swiped
            recycler?.findViewHolderForAdapterPosition(position).let {
                (it as? ConversationViewHolder)?.changeSwipeState(swiped, true)
            }
        } catch (e : Exception) {}
    }

    inner class ConversationViewHolder(val binding: ConversationSwipeableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ConversationItem) {
            Log.d("ConversationViewHolder", "item -> $item")
            // Clears the previous item's avatar first, so a row whose item has no avatar never
            // shows a stale image.
            binding.item.ivAvatar.setImageDrawable(null)
            //load user avatar
            try {
                if (!Base.isNull(item.listDisplayUserAvatar)) {
                    picasso.loadListItem(item.listDisplayUserAvatar, binding.item.ivAvatar, true)
                }
            } catch (e: Exception) {
                Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> ${e.message}")
            }

            binding.item.tvTitle.text = item.title
            // Shows the price proposal's time only when Base.isNull reports no snippet, a proposal
            // exists and the message is not newer. For example, message 1000 ms and proposal 2000
            // ms gives the proposal text, while message 3000 ms gives the message text.
            binding.item.tvLastMessageDateText.text = if(Base.isNull(item.lastMessageSnippet) && item.priceProposal != null && item.lastMessageDateMillis <= (item.priceProposal?.updatedAtMillis ?: 0L)) {
                item.priceProposal?.getUpdateTimestampText()
            }
            else { item.getLastMessageTimestampText() }
            binding.item.tvBody.text = item.body
            Log.d("tvLastMessageDateText", "millis -> ${item.lastMessageDateMillis} / date -> ${item.getLastMessageTimestampText()}")
            // A true lastMessageReadDisplay sets bold on body and title.
            changeReadState(item.lastMessageReadDisplay)
            changeSwipeState(item.swiped, true)

            binding.swipe.setEnabledSwipe(true)
            // Swipe gestures update the item, so later rebinds and the swiped comparison in
            // areContentsTheSame match what the user did.
            binding.swipe.setOnActionsListener(object : SwipeLayout.SwipeActionsListener {
                override fun onOpen(direction: Int, isContinuous: Boolean) {
                    item.swiped = true
                }

                override fun onClose() {
                    item.swiped = false
                }
            })

            binding.item.llMain.setOnClickListener {
                // The position is read at click time, not at bind time, so it reflects any shifts
                // since binding.
                itemClickListener?.onClick(absoluteAdapterPosition, item)
            }
            binding.reveal.btDelete.setOnClickListener {
                // Closes the row before the delete is reported.
                changeSwipeState(false, true)
                itemClickListener?.onDelete(absoluteAdapterPosition, item)
            }

            itemView.tag = absoluteAdapterPosition
            // Animates bounds changes on llMain that happen after this call.
            // executePendingBindings then applies the data binding immediately rather than on the
            // next frame.
            TransitionManager.beginDelayedTransition(binding.item.llMain, ChangeBounds())
            binding.executePendingBindings()
        }

        fun changeSwipeState(opened : Boolean, smooth : Boolean) {
            if(opened) {
                // An opened state always means the right side is revealed.
                binding.swipe.openRight(smooth)
            }
            else {
                binding.swipe.close(smooth)
            }
        }

        fun changeReadState(read : Boolean) {
            binding.item.tvBody.setTypeface(null, if(read) { Typeface.BOLD } else { Typeface.NORMAL })
            binding.item.tvTitle.setTypeface(null, if(read) { Typeface.BOLD } else { Typeface.NORMAL })
        }
    }

    /**
     * Rows match by id. Their contents count as equal only when all of the listed last-message,
     * display-user and swipe fields agree.
     */
    class ConversationListDiffCallback(private val oldList : MutableList<ConversationItem>,
                                                 private val newList : MutableList<ConversationItem>) : DiffUtil.Callback() {
        var first : Boolean = true
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // The String equals with false compares case-sensitively, and two nulls count as
            // equal.
            return oldList[oldPosition].swiped == newList[newPosition].swiped
                    && oldList[oldPosition].lastMessageRead == newList[newPosition].lastMessageRead
                    && oldList[oldPosition].lastMessageUserName.equals(newList[newPosition].lastMessageUserName, false)
                    && oldList[oldPosition].lastMessageUserAvatar.equals(newList[newPosition].lastMessageUserAvatar, false)
                    && oldList[oldPosition].lastMessageSnippet.equals(newList[newPosition].lastMessageSnippet, false)
                    && oldList[oldPosition].lastMessageDateMillis == newList[newPosition].lastMessageDateMillis
                    && oldList[oldPosition].lastMessageId == newList[newPosition].lastMessageId
                    && oldList[oldPosition].lastMessageSenderId == newList[newPosition].lastMessageSenderId
                    && oldList[oldPosition].listDisplayUserId == newList[newPosition].listDisplayUserId
                    && oldList[oldPosition].lastMessageReadDisplay == newList[newPosition].lastMessageReadDisplay
                    && oldList[oldPosition].listDisplayUserAvatar.equals(newList[newPosition].listDisplayUserAvatar, false)
        }

        override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
            // The base DiffUtil.Callback returns null here, so a changed row is rebound in full
            // with no payload.
            return super.getChangePayload(oldPosition, newPosition)
        }
    }
}
