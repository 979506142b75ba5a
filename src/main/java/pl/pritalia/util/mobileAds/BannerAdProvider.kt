/*
 * Picks a random Google Mobile Ads banner size from four shared sizes, plus two more on tablets.
 */
package pl.pritalia.util.mobileAds

import com.google.android.gms.ads.AdSize

import org.apache.commons.lang3.RandomUtils

object BannerAdProvider {

    fun getRandom(isTablet: Boolean): AdSize{
        val ads = ArrayList<AdSize>()
        ads.add(AdSize.LARGE_BANNER)
        ads.add(AdSize.SMART_BANNER)
        ads.add(AdSize.WIDE_SKYSCRAPER)
        ads.add(AdSize.FLUID)
        if(isTablet) {
            ads.add(AdSize.LEADERBOARD)
            ads.add(AdSize.FULL_BANNER)
        }
        // The upper bound is exclusive, so the index is always in range.
        val random = ads.getOrNull(RandomUtils.nextInt(0, ads.size))
        return random ?: AdSize.SMART_BANNER
    }
}
