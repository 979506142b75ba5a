/*
 * Shows a mixed list of product offers, platform banner ads and an AdMob banner entry, each
 * wrapped in Selectable. getItemViewType maps each value's kind to a type constant, and
 * onCreateViewHolder inflates the matching binding and holder. onBindViewHolder then checks the
 * value's kind again, casts the holder to match and binds it. Item, favorite and ad clicks go to
 * three nullable callbacks with the holder's adapter position, and all three are cleared when the
 * adapter leaves its RecyclerView.
 */
package pl.pritalia.activity_fragment.product.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.BannerAdmobBinding
import pl.pritalia.databinding.BuyListItemBinding
import pl.pritalia.databinding.PlatformBannerAdListItemBinding
import pl.pritalia.domain.model.product.CombinedProduct
import pl.pritalia.domain.util.selectable.Selectable
import pl.pritalia.domain.util.selectable.SelectableDiffUtilWrapper

class CombinedProductAdapter(
    private val isFavoriteClickEnabled: Boolean,
    onItemClick: (Int) -> Unit,
    onFavoriteClick: (Int) -> Unit,
    onAdClick: (Int) -> Unit,
) : ListAdapter<Selectable<CombinedProduct>, RecyclerView.ViewHolder>(
    SelectableDiffUtilWrapper(diffUtil)
) {

    /**
     * The three listeners are nullable so detach can drop the caller's lambdas; each click calls
     * them with ?.invoke.
     */
    private var onItemClickListener: ((Int) -> Unit)? = onItemClick
    private var onFavoriteClickListener: ((Int) -> Unit)? = onFavoriteClick
    private var onAdClickListener: ((Int) -> Unit)? = onAdClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type outside the three constants throws, but getItemViewType only returns those
        // three.
        return when (viewType) {
            PRODUCT_TYPE -> BuyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let(::ProductOfferViewHolder)

            PLATFORM_AD_TYPE -> PlatformBannerAdListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let(::ProductAdViewHolder)

            ADMOB_AD_TYPE -> BannerAdmobBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let(::AdMobBannerViewHolder)

            else -> throw IllegalStateException("Invalid item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branches follow the same kinds as getItemViewType, so each holder cast matches the
        // holder created for that position's view type.
        if (currentList[position].value is CombinedProduct.ProductAd) {
            (holder as ProductAdViewHolder).apply {
                bind(currentList[position].value as CombinedProduct.ProductAd)
                setOnClickListener { onAdClickListener?.invoke(it) }
            }
        } else if (currentList[position].value is CombinedProduct.ProductOffer) {
            (holder as ProductOfferViewHolder).apply {
                // The value was just checked to be a ProductOffer, so the whole wrapper is read as
                // that type with its selection flag kept.
                bind(currentList[position] as Selectable<CombinedProduct.ProductOffer>)
                setProductClickListener { onItemClickListener?.invoke(it) }
                setFavoriteClickListener(isFavoriteClickEnabled) { onFavoriteClickListener?.invoke(it) }
            }
        } else if (currentList[position].value == CombinedProduct.AdMobAd) {
            (holder as AdMobBannerViewHolder).bind()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        onItemClickListener = null
        onFavoriteClickListener = null
        onAdClickListener = null
    }

    /**
     * There is no else, so these three branches cover every CombinedProduct. AdMobAd is matched by
     * equality to a single object.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position].value) {
            is CombinedProduct.ProductAd -> PLATFORM_AD_TYPE
            is CombinedProduct.ProductOffer -> PRODUCT_TYPE
            CombinedProduct.AdMobAd -> ADMOB_AD_TYPE
        }
    }

    companion object {

        /**
         * The values must differ, because onCreateViewHolder picks the binding by them.
         */
        const val PRODUCT_TYPE = 0
        const val PLATFORM_AD_TYPE = 1
        const val ADMOB_AD_TYPE = 2

        private val diffUtil = object : DiffUtil.ItemCallback<CombinedProduct>() {
            override fun areItemsTheSame(oldItem: CombinedProduct, newItem: CombinedProduct): Boolean {
                return oldItem == newItem
            }

            // Ads match by ad id only, and offers by the whole product. Every other pair returns
            // false, including an AdMobAd compared with itself, so that entry is reported as
            // changed whenever it is diffed.
            override fun areContentsTheSame(oldItem: CombinedProduct, newItem: CombinedProduct): Boolean {
                return when {
                    oldItem is CombinedProduct.ProductAd && newItem is CombinedProduct.ProductAd
                        -> oldItem.ad.id == newItem.ad.id

                    oldItem is CombinedProduct.ProductOffer && newItem is CombinedProduct.ProductOffer
                        -> oldItem.product == newItem.product

                    else -> false
                }
            }
        }
    }
}
