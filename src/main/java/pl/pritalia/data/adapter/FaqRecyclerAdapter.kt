/*
 * Shows a numbered list of FAQ entries whose answers expand and collapse. submitList copies new
 * data into the adapter's own list. It then picks between a full refresh and a DiffUtil update.
 * Each bind renders the zero-padded number, the HTML question and answer, and the open state.
 * Tapping a header flips the item's opened flag, tells the registered OnItemClickListener and
 * redraws that row in place without notifying the adapter. setOpened lets callers change the flag
 * from outside, and the change shows the next time the row is bound.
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
import pl.pritalia.R
import pl.pritalia.data.model.FaqItem
import pl.pritalia.databinding.FaqListItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.HtmlUtil

class FaqRecyclerAdapter(private val applicationContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing data owned by the adapter. Items are mutated in place when opened changes, so a
     * later diff sees the current flag.
     */
    private val list: MutableList<FaqItem> = mutableListOf()
    private var itemClickListener: OnItemClickListener? = null
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(applicationContext) }
    /**
     * Digit count of the current list size, used as the padding width for every row's order
     * number.
     */
    private var orderNumberLength: Int = 0
    private var recycler: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recycler = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: FaqListItemBinding = DataBindingUtil.inflate(inflater, R.layout.faq_list_item, parent, false)
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        (viewHolder as FaqViewHolder).bind(item)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    @Synchronized
    fun submitList(freshList: List<FaqItem>) {
        // For example, 9 items give 1 and 12 items give 2, so order number 5 is padded to a width
        // of 2.
        orderNumberLength = if (freshList.size.toString().isEmpty()) 1 else freshList.size.toString().length

        // Equal sizes skip diffing: the list is swapped and every row is rebound.
        if (freshList.size == list.size) {
            list.clear()
            list.addAll(freshList)
            notifyDataSetChanged()
            return
        }

        // The callback reads this live list as its old list, so the diff must be computed before
        // the list is cleared below. Moves are detected.
        val result = DiffUtil.calculateDiff(FaqListDiffCallback(list, freshList), true)
        list.clear()
        list.addAll(freshList)

        result.dispatchUpdatesTo(this)
        // Rebinds all rows after the diff, so that a changed number width also reaches rows that
        // DiffUtil treated as unchanged.
        notifyItemRangeChanged(0, freshList.size)
    }

    @Synchronized
    fun setOpened(position: Int, opened: Boolean) {
        Log.d("FaqRecyclerAdapter", "[setOpened] position -> $position / opened -> $opened")
        // Only the model is updated and no notify is sent, so a visible row keeps its look until
        // it is rebound. A position outside the list throws, and the exception is ignored.
        try {
            list[position].opened = opened
        } catch (exception: Exception) {
        }
    }

    inner class FaqViewHolder(val binding: FaqListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FaqItem) {
            binding.tvOrderNumber.text = Base.textWithLeadingZeroes(item.orderNumber ?: 0, orderNumberLength)
            binding.tvTitle.text = HtmlUtil.fromHtml(item.question)
            binding.tvContent.text = HtmlUtil.fromHtml(item.answer)
            changeState(item.opened)

            // The click toggles the bound item itself and redraws just this row. The position
            // passed to the listener is read at click time.
            binding.rlHeaderContainer.setOnClickListener {
                item.toggleOpened()
                itemClickListener?.onClick(absoluteAdapterPosition, item.opened)
                changeState(item.opened)
            }

            itemView.tag = absoluteAdapterPosition

            // Animates the bounds change inside llMain that changeState causes when it shows or
            // hides the content.
            TransitionManager.beginDelayedTransition(binding.llMain, ChangeBounds())
            binding.executePendingBindings()
        }

        /**
         * Selected state goes to the title, content and icon, so their styling follows the open
         * state. The answer container is removed from layout with GONE when closed.
         */
        fun changeState(opened: Boolean) {
            binding.apply {
                tvTitle.isSelected = opened
                tvContent.isSelected = opened
                ivContentIcon.isSelected = opened
                rlContent.visibility = if (opened) View.VISIBLE else View.GONE
            }
        }
    }

    class FaqListDiffCallback(private val oldList: List<FaqItem>,
                              private val newList: List<FaqItem>) : DiffUtil.Callback() {

        var first: Boolean = true
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are matched by id, so two items with equal id count as the same row even if it
         * moved.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldCase = oldList[oldItemPosition]
            val newCase = newList[newItemPosition]
            return oldCase.id == newCase.id
        }

        /**
         * Question and answer compare case-sensitively. A differing opened flag also counts as a
         * change, so the row is rebound.
         */
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val oldCase = oldList[oldPosition]
            val newCase = newList[newPosition]

            val isOpenedSame = oldCase.opened == newCase.opened
            return oldCase.question.equals(newCase.question, false) &&
                    oldCase.answer.equals(newCase.answer, false) && isOpenedSame
        }

        /**
         * Returns the default payload, so changed rows are fully rebound.
         */
        override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
            return super.getChangePayload(oldPosition, newPosition)
        }
    }

    interface OnItemClickListener {
        fun onClick(position: Int, opened: Boolean)
    }
}
