/*
 * Shows item service flags in a RecyclerView, and each row gives the charge name and a formatted
 * expiry time. Callers pass a whole new list to submitList. It diffs that list against the current
 * contents with ItemServiceFlagListDiffCallback, swaps the backing list and notifies the view. The
 * inflater and the label text both come from the application context given to the constructor.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.R
import pl.pritalia.data.model.ItemServiceFlag
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.databinding.ServiceFlagListItemBinding
import pl.pritalia.util.Base.DateUtil
import java.util.Locale

class ItemServiceFlagRecyclerAdapter(private val applicationContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "ItemServiceFlagRecyclerAdapter"
    }

    private var recycler: RecyclerView? = null
    private var itemClickListener: OnItemClickListener? = null

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(applicationContext)
    }

    /**
     * Backing list that binding and counting read, and only submitList replaces its contents.
     */
    private val list: MutableList<ItemServiceFlag> = ArrayList()
    private val expiresText by lazy {
        applicationContext.getString(R.string.expires)
    }

    private var userInteractionEnabled: Boolean = true

    interface OnItemClickListener {
        fun onSelected(selectedItem: OrderCharge)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycler = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ServiceFlagListItemBinding.inflate(inflater, parent, false)
        return ItemServiceFlagViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates
        // ItemServiceFlagViewHolder.
        val item = list[position]
        (viewHolder as ItemServiceFlagViewHolder).bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
    }

    override fun getItemCount(): Int = list.size


    /**
     * The `ItemServiceFlagViewHolder` represents the UI for a given item service flag
     */
    inner class ItemServiceFlagViewHolder(val binding: ServiceFlagListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the service flag to the UI
         * @param item item service flag.
         */
        fun bind(item: ItemServiceFlag) {
            binding.tvName?.let {
                it.text = item.charge?.name
            }
            binding.tvExpires?.let {
                // The text is the expires string, a colon and the expiry date. A missing expiry is
                // formatted as 0 millis, with day-month-year order, a 24-hour time and the Polish
                // locale.
                it.text = "$expiresText: ${DateUtil.millisToDateString(item.expireAtMillis?:0L, "dd-MM-yyyy HH:mm:ss", Locale.forLanguageTag("PL"))}"
            }
        }
    }

    /**
     * Submits items to this adapter
     * @param freshList list of the new service flag items
     */
    @Synchronized
    fun submitList(freshList: List<ItemServiceFlag>) {
        // The callback keeps a reference to this same list, so the diff must be calculated before
        // the list is cleared below, or it would compare against an empty list.
        val itemListDiffCallback = ItemServiceFlagListDiffCallback(this.list, freshList)
        // Move detection is on, so a reordered id is dispatched as a move rather than a removal
        // and an insertion.
        val diffResult = DiffUtil.calculateDiff(itemListDiffCallback, true)
        list.clear()
        list.addAll(freshList)
        diffResult.dispatchUpdatesTo(this)
        // Also marks every row of the new list as changed, so each one is rebound even when the
        // diff found equal contents.
        notifyItemRangeChanged(0, freshList.size)
    }

    /**
     * Shares the adapter's lock with submitList, so this write never interleaves with a list swap.
     */
    @Synchronized
    fun setUserInteractionState(enabled: Boolean) {
        this.userInteractionEnabled = enabled
    }
}
