/*
 * Describes an AdMob banner by ad ID and size, with a mutable isDestroyed flag.
 */
package pl.pritalia.data.model

import com.google.android.gms.ads.AdSize
import java.io.Serializable

data class AdMobBannerAdItem(
    val adId: String,
    val size: AdSize = AdSize.BANNER,
    var isDestroyed: Boolean = false
) : Serializable
