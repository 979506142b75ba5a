package pl.pritalia.activity_fragment.product.recycler

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import pl.pritalia.databinding.BannerAdmobBinding

/**
 * Row of the start list that shows the AdMob banner of its layout; each bind asks for a new ad.
 */
class AdMobBannerViewHolder(
    private val binding: BannerAdmobBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.adView.loadAd(AdRequest.Builder().build())
    }
}
