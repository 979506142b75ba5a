/*
 * Loads the detail-screen banner ads into the view model, logs which of the two banners are
 * present, and always returns success with no message.
 */
package pl.pritalia.activity.announcement.details

import android.util.Log

import kotlin.Pair

suspend fun AnnouncementDetailsViewModel.fetchBannerAds(): Pair<Boolean, String?> = this.setBannerAds(
    true,
    this.detailScreenBanners
).let {
    Log.d("ProductOfferDetailsViewModel", "[fetchOrGetDisplayDetails] bannerAdsListDeferred FINISHED / first -> ${this.detailScreenBanners.first != null} / second -> ${this.detailScreenBanners.second != null}")
    Pair(true, null)
}
