/*
 * Publishes the detail-screen banners the view model already holds through setBannerAds and logs
 * whether each half of the pair is present; it fetches nothing and always returns success with a
 * null error message.
 */
package pl.pritalia.activity.productOffer.owner

import android.util.Log

internal class BannerAdsListDeferred(
    private val viewModel: ProductOfferDetailsOwnerViewModel
) {

    suspend operator fun invoke(): Pair<Boolean, String?> {
        var errorMessage: String? = null
        viewModel.setBannerAds(true, viewModel.detailScreenBanners)

        Log.d(
            "ProductOfferDetailsViewModel",
            "[fetchOrGetDisplayDetails] bannerAdsListDeferred FINISHED " +
                    "/ first -> ${viewModel.detailScreenBanners.first != null} " +
                    "/ second -> ${viewModel.detailScreenBanners.second != null}"
        )
        return Pair(true, errorMessage)
    }

}
