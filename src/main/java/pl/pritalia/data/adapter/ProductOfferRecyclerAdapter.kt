/*
 * Feeds a RecyclerView with a mixed list of product offers, platform banner ads and AdMob banner
 * items, choosing a row type for each element by its runtime class. submitList replaces the whole
 * backing list and redraws every row, and binding the element equal to the last one tells the
 * scroll listener that the end was reached. Product rows read shared adapter state when they bind
 * and when they are clicked: an optional fixed width for horizontal mode, the interaction flag
 * that gates clicks, and the click listener. Recycled rows cancel pending image loads or destroy
 * their ad view.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import pl.pritalia.R
import pl.pritalia.data.adapter.holder.AdMobBannerAdViewHolder
import pl.pritalia.data.adapter.holder.BannerListener
import pl.pritalia.data.adapter.holder.PlatformBannerAdViewHolder
import pl.pritalia.data.adapter.interfaces.OnPlatformBannerAdActionListener
import pl.pritalia.data.adapter.interfaces.OnScrollItemsListener
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.databinding.AdBannerSmartBinding
import pl.pritalia.databinding.BuyListItemBinding
import pl.pritalia.databinding.PlatformBannerAdListItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader

/**
 * isTransactionList hides the favourite button on every product row, and bannerListener is handed
 * to each platform banner row when it binds.
 */
class ProductOfferRecyclerAdapter(
    private val applicationContext: Context,
    private val isTransactionList: Boolean,
    private val bannerListener: BannerListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater by lazy {
        LayoutInflater.from(applicationContext)
    }
    /**
     * Holds elements of any type: ProductOffer and PlatformBannerAd get their own rows, and
     * anything else gets the AdMob row, whose bind casts it to AdMobBannerAdItem.
     */
    private val list = mutableListOf<Any>()

    private val picasso by lazy {
        PicassoLoader.getInstance()
    }
    private var itemClickListener: OnItemClickListener? = null
    private var platformBannerAdActionListener: OnPlatformBannerAdActionListener? = null
    private var userInteractionEnabled = true
    private val plnText by lazy {
        applicationContext.getString(R.string.pln_currency_short_name)
    }
    /**
     * Null until setSingleItemWidthForHorizontalMode runs; while it is null, product rows keep the
     * width from their layout.
     */
    private var singleItemWidth: Int? = null
    private var recycler: RecyclerView? = null
    private var scrollVisibleItemsListener: OnScrollItemsListener? = null

    fun setOnScrollItemsListener(listener: OnScrollItemsListener) {
        this.scrollVisibleItemsListener = listener
    }

    /**
     * Any element that is neither a ProductOffer nor a PlatformBannerAd falls through to the AD
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position] is ProductOffer -> Type.PRODUCT.ordinal
            list[position] is PlatformBannerAd -> Type.PLATFORM_BANNER_AD.ordinal
            else -> Type.AD.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Type.PRODUCT.ordinal -> {
                val inflate = BuyListItemBinding.inflate(inflater, parent, false)
                ProductViewHolder(inflate)
            }
            Type.PLATFORM_BANNER_AD.ordinal -> {
                val inflate = PlatformBannerAdListItemBinding.inflate(inflater, parent, false)
                // The banner action listener is captured when the holder is created, so a listener
                // set later does not reach holders that already exist.
                PlatformBannerAdViewHolder(inflate, picasso, platformBannerAdActionListener)
            }
            else -> {
                val inflate = AdBannerSmartBinding.inflate(inflater, parent, false)
                Log.d("admobBanner", "AdMobBannerAdViewHolder")
                AdMobBannerAdViewHolder(inflate)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val it = list[position]
        // The check uses equals, so an earlier element equal to the last one also fires
        // onScrollFinished.
        if (list.last() == it) {
            scrollVisibleItemsListener?.onScrollFinished()
        }
        when (viewHolder) {
            is ProductViewHolder -> {
                viewHolder.bind(it as ProductOffer)
            }
            is PlatformBannerAdViewHolder -> {
                viewHolder.bind(it as PlatformBannerAd, bannerListener)
            }
            is AdMobBannerAdViewHolder -> {
                viewHolder.bind(it as AdMobBannerAdItem)
            }
        }
    }

    /**
     * Cancelling the Picasso request keeps a slow load for the old item from landing in the row
     * after it is rebound to another item.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        when (viewHolder) {
            is ProductViewHolder -> {
                picasso.cancel(viewHolder.binding.ivProductImage)
            }
            is PlatformBannerAdViewHolder -> {
                picasso.cancel(viewHolder.binding.ivImage)
            }
            is AdMobBannerAdViewHolder -> {
                viewHolder.destroy()
            }
        }
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    fun setOnPlatformBannerAdActionListener(listener: OnPlatformBannerAdActionListener) {
        this.platformBannerAdActionListener = listener
    }

    /**
     * Copies the elements into the adapter's own list and redraws all rows without diffing.
     */
    @Synchronized
    fun submitList(freshList: List<Any>) {
        list.clear()
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    /**
     * Every click handler reads this flag when the click happens, so disabling it also affects
     * rows already on screen.
     */
    @Synchronized
    fun setUserInteractionState(enabled: Boolean) {
        this.userInteractionEnabled = enabled
    }

    fun setSingleItemWidthForHorizontalMode(screenWidth: Int, itemsCount: Int) {
        // Integer division: a 1080 px screen with 3 items gives 360, and with 7 items gives 154,
        // dropping the 2 px remainder. An itemsCount of 0 throws ArithmeticException. Only rows
        // bound after this call use the new width.
        this.singleItemWidth = (screenWidth / itemsCount)
        Log.d(
            TAG,
            "screenWidth -> $screenWidth / itemsCount -> $itemsCount / singleItemWidth -> $singleItemWidth"
        )
    }

    @Synchronized
    fun containsAds(): Boolean {
        for (item in list) {
            if (item is UnifiedNativeAd) {
                return true
            }
        }
        return false
    }

    // Destroys every native ad held in the list
    @Synchronized
    private fun clearAdsIfNecessary() {
        // containsAds is synchronized on the same adapter, and the lock is reentrant, so this
        // nested call does not block.
        if (!containsAds()) {
            return
        }
        Log.d("clearAdsIfNecessary", "count -> ${list.size}")
        // getOrNull returns null for an index past the end, and as? returns null for elements of
        // other types, so only native ads are destroyed.
        for (i in 0..list.size) {
            (list.getOrNull(i) as? UnifiedNativeAd)?.destroy()
        }
    }

    companion object {
        private const val TAG = "ProductRecyclerAdapter"

        /**
         * The view type is the ordinal (PRODUCT 0, AD 1, PLATFORM_BANNER_AD 2), so reordering the
         * constants changes the numbers.
         */
        enum class Type(value: Int) {
            PRODUCT(0),
            AD(1),
            PLATFORM_BANNER_AD(2)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, product: ProductOffer)

        fun onFavouriteClick(position: Int, product: ProductOffer)
    }

    /**
     * Compares two product lists for DiffUtil: items match by identity keys first, then their
     * contents are checked field by field.
     */
    class ProductListDiffCallback(
        private val oldList: List<ProductOffer>,
        private val newList: List<ProductOffer>
    ) : DiffUtil.Callback() {

        var first: Boolean = true

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Two offers with the same id in different categories count as different items, so
            // DiffUtil treats a move between categories as a removal plus an insertion.
            val isSameId = oldItem.id == newItem.id && oldItem.categoryId == newItem.categoryId
            return isSameId
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val oldListItem = oldList[oldPosition]
            val newListItem = newList[newPosition]
            val isSameFavouriteId = oldListItem.favourite == newListItem.favourite
            val isSameCategory = oldListItem.categoryId == newListItem.categoryId
            // The name comparison ignores case, so renaming "tv" to "TV" is not reported as a
            // change.
            val isSameName = oldListItem.name.equals(newListItem.name, true)
            // Lists are compared element by element in order, so the same attributes in another
            // order count as a change.
            val isSameAttributesList =
                oldListItem.attributesList == newListItem.attributesList &&
                        (oldListItem.attributesList.size == newListItem.attributesList.size) &&
                        (oldListItem.attributesList.hashCode() == newListItem.attributesList.hashCode())
            val isSameTemplateAttributesList =
                oldListItem.templateAttributesList == newListItem.templateAttributesList &&
                        (oldListItem.templateAttributesList.size == newListItem.templateAttributesList.size) &&
                        (oldListItem.templateAttributesList.hashCode() == newListItem.templateAttributesList.hashCode())
            val isSameImages =
                oldListItem.imagesList == newListItem.imagesList &&
                        (oldListItem.imagesList.size == newListItem.imagesList.size) &&
                        (oldListItem.imagesList.hashCode() == newListItem.imagesList.hashCode())
            val isTheSame = isSameFavouriteId &&
                    isSameCategory &&
                    isSameName &&
                    isSameAttributesList &&
                    isSameTemplateAttributesList &&
                    isSameImages
            return isTheSame
        }

        /**
         * Returning the default null payload makes DiffUtil rebind the whole row for each changed
         * item.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * An inner class, so bind and the click handlers read the adapter's width, interaction flag,
     * listener, Picasso loader and currency text.
     */
    inner class ProductViewHolder(val binding: BuyListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProductOffer) {
            singleItemWidth?.let {
                // Replaces the root's layout params with a fixed width and full height; rows bound
                // before the width was set keep their old params until they are rebound.
                binding.flMain.layoutParams = LinearLayout.LayoutParams(it, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // If loading the image throws, the exception is logged and the rest of the row still
            // binds. With no images, the image view is cleared.
            try {
                if (item.imagesList.isNotEmpty()) {
                    Log.d(
                        "ProductViewHolderTAG",
                        "${item.name} / image -> ${item.imagesList.firstOrNull()?.url} / isNotEmpty -> ${item.imagesList.isNotEmpty()}"
                    )
                    picasso.loadListItem(
                        item.imagesList.firstOrNull()?.url,
                        binding.ivProductImage
                    )
                } else {
                    picasso.cancel(binding.ivProductImage)
                    binding.ivProductImage.setImageDrawable(null)
                }
            } catch (e: java.lang.Exception) {
                Log.v("ProductViewHolderTAG", "[getUserProfileAvatar] Exception -> ${e.message}")
            }
            // The favourite button is hidden for the owner's own offers and in transaction lists,
            // and it is also disabled for owners.
            binding.flFavouriteContainer.visibility =
                if (item.isOwner || isTransactionList) View.GONE else View.VISIBLE
            binding.flFavouriteContainer.isEnabled = !item.isOwner
            binding.ivFavouriteIcon?.isSelected = item.favourite
            binding.tvText?.text = item.name
            binding.tvPriceText?.text = "${item.displayPricePLN} ${plnText}"
            // Formats the price with 2 decimal places and a comma separator, shows a null price as
            // 0, and appends the currency short name.
            binding.tvPriceText?.text = "${
                Base.Math.getValueWithDecimalPlacesForDisplay(
                    item.displayPricePLN ?: 0F,
                    2,
                    ","
                )
            } $plnText"
            binding.flMain.setOnClickListener {
                if (!userInteractionEnabled) {
                    return@setOnClickListener
                }
                // absoluteAdapterPosition is read at click time, so it gives the row's current
                // place; it is NO_POSITION (-1) if the row is no longer in the adapter.
                itemClickListener?.onItemClick(absoluteAdapterPosition, item)
            }
            binding.flFavouriteContainer.setOnClickListener {
                if (!userInteractionEnabled) {
                    return@setOnClickListener
                }
                itemClickListener?.onFavouriteClick(absoluteAdapterPosition, item)
            }
        }

        /**
         * Updates the model and the icon directly without notifying the adapter, so the row is not
         * rebound.
         */
        fun changeFavouriteState(item: ProductOffer, selected: Boolean) {
            item.favourite = selected
            binding.ivFavouriteIcon?.isSelected = selected
        }
    }
}
