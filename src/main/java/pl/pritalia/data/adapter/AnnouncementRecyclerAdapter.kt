/*
 * Feeds a RecyclerView with a mixed list of announcements, platform banner ads and AdMob banner
 * ads, choosing a view holder by each element's runtime type. Callers register listeners, then
 * push data through submitList, which replaces the whole backing list and redraws every row.
 * Announcement rows report item and favourite clicks through OnItemClickListener only while
 * interaction is enabled, and can be forced to a fixed width for horizontal layouts. Binding the
 * last element signals the scroll listener, and recycled rows release their image request or ad.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.R
import pl.pritalia.data.adapter.holder.AdMobBannerAdViewHolder
import pl.pritalia.data.adapter.holder.PlatformBannerAdViewHolder
import pl.pritalia.data.adapter.interfaces.OnPlatformBannerAdActionListener
import pl.pritalia.data.adapter.interfaces.OnScrollItemsListener
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.databinding.AdBannerSmartBinding
import pl.pritalia.databinding.AnnouncementListItemBinding
import pl.pritalia.databinding.PlatformBannerAdListItemBinding
import pl.pritalia.util.Picasso.PicassoLoader

class AnnouncementRecyclerAdapter(
    private val applicationContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "AnnouncementRecyclerAdapter"
        /**
         * View type ids are the constants' ordinals (ANNOUNCEMENT 0, AD 1, PLATFORM_BANNER_AD 2),
         * so reordering the constants changes which holder each id builds.
         */
        enum class Type(value: Int) {
            ANNOUNCEMENT(0),
            AD(1),
            PLATFORM_BANNER_AD(2)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, announcement: AnnouncementItem)
        fun onFavouriteClick(position: Int, announcement: AnnouncementItem)
    }

    private var recycler: RecyclerView? = null
    private var itemClickListener: OnItemClickListener? = null
    private var scrollVisibleItemsListener: OnScrollItemsListener? = null
    private var platformBannerAdActionListener: OnPlatformBannerAdActionListener? = null

    /**
     * Fixed row width in pixels for horizontal mode; while null, bind keeps the row's inflated
     * layout params.
     */
    private var singleItemWidth: Int? = null
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(applicationContext) }
    /**
     * Holds AnnouncementItem, PlatformBannerAd and AdMobBannerAdItem elements side by side; only
     * submitList changes it.
     */
    private val list: MutableList<Any> = mutableListOf()
    private val picasso : PicassoLoader by lazy { PicassoLoader.getInstance() }
    private val plnText : String by lazy { applicationContext.getString(R.string.pln_currency_short_name) }
    /**
     * The click listeners read this at click time, so toggling it affects rows that are already
     * bound without a rebind.
     */
    private var userInteractionEnabled: Boolean = true

    fun setOnScrollItemsListener(listener : OnScrollItemsListener) {
        this.scrollVisibleItemsListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    fun setOnPlatformBannerAdActionListener(listener: OnPlatformBannerAdActionListener) {
        this.platformBannerAdActionListener = listener
    }

    /**
     * Any element that is neither an announcement nor a platform banner maps to the AD type, so
     * onBindViewHolder's cast to AdMobBannerAdItem throws for any other type.
     */
    override fun getItemViewType(position: Int): Int {
        return if(list[position] is AnnouncementItem) Type.ANNOUNCEMENT.ordinal
        else if(list[position] is PlatformBannerAd) Type.PLATFORM_BANNER_AD.ordinal
        else Type.AD.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        Type.ANNOUNCEMENT.ordinal -> {
            val binding = AnnouncementListItemBinding.inflate(inflater, parent, false)
            AnnouncementViewHolder(binding = binding)
        }
        Type.PLATFORM_BANNER_AD.ordinal -> {
            val binding = PlatformBannerAdListItemBinding.inflate(inflater, parent, false)
            // The action listener is passed in at creation, so a listener set after rows exist
            // only reaches holders created later.
            PlatformBannerAdViewHolder(binding = binding, picasso = picasso, actionListener = platformBannerAdActionListener)
        }
        else -> {
            val binding = AdBannerSmartBinding.inflate(inflater, parent, false)
            AdMobBannerAdViewHolder(binding = binding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // Fires onScrollFinished whenever the bound element equals the list's last element, which
        // is how the end of the list coming into view is reported.
        if(list.last() == item) {
            scrollVisibleItemsListener?.onScrollFinished()
        }

        if(viewHolder is AnnouncementViewHolder) {
            viewHolder.bind(item = item as AnnouncementItem)
        } else if(viewHolder is PlatformBannerAdViewHolder) {
            viewHolder.bind(item = item as PlatformBannerAd)
        } else if(viewHolder is AdMobBannerAdViewHolder) {
            viewHolder.bind(bannerAd = item as AdMobBannerAdItem)
        }
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        // Hands the product image view to picasso.cancel before the holder is reused for another
        // announcement, and destroys the ad of AdMob holders.
        if(viewHolder is AnnouncementViewHolder) {
            picasso.cancel(viewHolder.binding.ivProductImage)
        }else if(viewHolder is AdMobBannerAdViewHolder) {
            viewHolder.destroy()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @Synchronized
    fun submitList(freshList: List<Any>) {
        list.clear()
        list.addAll(freshList)
        notifyDataSetChanged()
    }


    @Synchronized
    fun setUserInteractionState(enabled: Boolean) {
        this.userInteractionEnabled = enabled
    }

    inner class AnnouncementViewHolder(val binding: AnnouncementListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AnnouncementItem) {
            // Replaces the row's layout params with the fixed width and a MATCH_PARENT height; for
            // example, 1080 px over 3 items gives 360 px per row.
            if(this@AnnouncementRecyclerAdapter.singleItemWidth != null) {
                binding.flMain.layoutParams = LinearLayout.LayoutParams(
                    this@AnnouncementRecyclerAdapter.singleItemWidth!!,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }

            // A failing image load is logged and swallowed, so the title and favourite state below
            // still get bound.
            try {
                if(item.images.isNotEmpty()) {
                    picasso.loadListItem(item.images.firstOrNull()?.url, binding.ivProductImage, true)
                }
            } catch (e: Exception) {
                Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> ${e.message}")
            }
            Log.d("AnnouncementViewHolder", "${item.title}  / owner -> ${item.isOwner}")
            // Owners cannot favourite their own announcement, so the favourite container is both
            // hidden and disabled for them.
            binding.flFavouriteContainer.isVisible = !item.isOwner
            binding.flFavouriteContainer.isEnabled = !item.isOwner
            binding.ivFavouriteIcon?.isSelected = item.favourite
            binding.tvText?.text = item.title

            // Listeners are set again on every bind to capture the current item; adapterPosition
            // is read at click time, so it reflects any moves made since binding.
            binding.flMain.setOnClickListener {
                if(!userInteractionEnabled) return@setOnClickListener
                itemClickListener?.onItemClick(adapterPosition, item)
            }

            binding.flFavouriteContainer.setOnClickListener {
                if(!userInteractionEnabled) return@setOnClickListener
                itemClickListener?.onFavouriteClick(adapterPosition, item)
            }

        }

        /**
         * Changes the given item as well as the icon, so a later bind of the same object shows the
         * same favourite state.
         */
        fun changeFavouriteState(item: AnnouncementItem, selected: Boolean) {
            item.favourite = selected
            binding.ivFavouriteIcon?.isSelected = selected
        }

    }

    /**
     * Two announcements count as the same item when both id and categoryId match; their contents
     * match only when owner, favourite, ids, title, content and images are all equal.
     */
    class AnnouncementListDiffCallback(private val oldList: List<AnnouncementItem>, private val newList: List<AnnouncementItem>) : DiffUtil.Callback() {

        var first = true

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.id == newItem.id && oldItem.categoryId == newItem.categoryId
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val oldItem = oldList[oldPosition]
            val newItem = newList[newPosition]

            val ownerEquals = oldItem.isOwner == newItem.isOwner
            val favouriteEquals = oldItem.favourite == newItem.favourite
            val categoryEquals = oldItem.categoryId == newItem.categoryId
            val idEquals = oldItem.id == newItem.id
            val titleIsEquals = oldItem.title.equals(newItem.title)
            val contentIsEquals = oldItem.content.equals(newItem.content)
            // The images must be equal as lists, and the size and hashCode checks are further
            // conditions on top of that.
            val imagesAreEquals = oldItem.images == newItem.images &&
                    oldItem.images.size == newItem.images.size &&
                    oldItem.images.hashCode() == newItem.images.hashCode()

            return ownerEquals && favouriteEquals && categoryEquals && idEquals && titleIsEquals && contentIsEquals && imagesAreEquals
        }

        /**
         * Delegates to DiffUtil's default, which returns null, so changed items get a full rebind
         * rather than a partial payload.
         */
        override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
            return super.getChangePayload(oldPosition, newPosition)
        }
    }

    /**
     * Integer division drops the remainder, so 1000 / 3 gives 333, and an itemsCount of 0 throws
     * ArithmeticException; the width applies only to rows bound afterwards.
     */
    fun setSingleItemWidthForHorizontalMode(screenWidth: Int, itemsCount: Int) {
        this.singleItemWidth = screenWidth / itemsCount
    }

}
