/*
 * Marks banner ads as loaded from the view model's detailScreenBanners pair, puts its second
 * element into the screen state as platformBanner when present, and always returns success with no
 * message.
 */
package pl.pritalia.activity.productOffer.details

import android.util.Log
import kotlin.Pair

suspend fun ProductOfferDetailsViewModel.fetchBannerAds(): Pair<Boolean, String?> {
    setBannerAds(true, detailScreenBanners)
    if (detailScreenBanners.second != null) {
        mutableState.value = mutableState.value.copy(platformBanner = detailScreenBanners.second)
    }
    Log.d(
        "ProductOfferDetailsViewModel",
        "[fetchOrGetDisplayDetails] bannerAdsListDeferred FINISHED / first -> ${detailScreenBanners.first != null} / second -> ${detailScreenBanners.second != null}"
    )
    return true to null
}
