/*
 * Hosts an AdMob banner inside a RecyclerView row. bind clears the frame container, creates a new
 * AdView with the item's unit id and size, stretches it to fill the frame and starts loading a
 * fresh request. destroy releases that view and empties the container. Since bind leaves the new
 * banner as the only child, destroy looks for it at index 0.
 */
package pl.pritalia.data.adapter.holder

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.databinding.AdBannerSmartBinding

class AdMobBannerAdViewHolder(val binding: AdBannerSmartBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bannerAd: AdMobBannerAdItem) {
        // Clearing first keeps a rebound holder from stacking a new banner on top of the previous
        // one.
        binding.flBannerContainer.removeAllViews()

        val adView = AdView(binding.flBannerContainer.context)
        adView.adUnitId = bannerAd.adId
        adView.adSize = bannerAd.size
        adView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.flBannerContainer.addView(adView)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        Log.d("admobBanner", "")
    }

    fun destroy() {
        try {
            // The as? cast gives null if there is no first child or it is not an AdView, and then
            // nothing is destroyed.
            val adView = binding.flBannerContainer.getChildAt(0) as? AdView
            adView?.destroy()
        }
        catch (e: Exception) {
            // the container is cleared below either way
        }
        finally {
            binding.flBannerContainer.removeAllViews()
        }
    }
}
