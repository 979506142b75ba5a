/*
 * Supplies banner ads to lists and detail screens. bannerList and bannerRegisterClick call the API
 * after a connectivity check, and getBannerList reads cached platform banners from DBAdapter.
 * getListFilledWithAds and getDetailsScreenAds mix those cached banners with AdMob banner items
 * whose unit ids come from SecretKeyProvider. In feed lists a banner slot opens every
 * everyNthPosition items; it takes the next platform banner when any are cached and an AdMob item
 * otherwise.
 */
package pl.pritalia.data.repository

import android.app.Application
import android.util.Log

import com.google.android.gms.ads.AdSize

import pl.pritalia.data.constants.ListType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.exception.NoInternetConnectionException

class BannerAdsRepository(application: Application) : BaseRepository(application) {

    companion object {
        private const val TAG = "BannerAdsRepository"
    }

    /**
     * Each unit id is looked up on first use and then kept for the life of this repository.
     */
    private val adMobBannerAdMainProductsId: String by lazy { SecretKeyProvider.AdMob.Banner.mainProducts() }
    private val adMobBannerAdMainAnnouncementsId: String by lazy { SecretKeyProvider.AdMob.Banner.mainAnnouncements() }
    private val adMobBannerAdProductInformationId: String by lazy { SecretKeyProvider.AdMob.Banner.productInformation() }
    private val adMobBannerAdAnnouncementInformationId: String by lazy { SecretKeyProvider.AdMob.Banner.announcementInformation() }


    suspend fun bannerList(): ApiResult {
        if (!Networking.isOnline(application)) throw NoInternetConnectionException("No internet connection!")

        return apiService.bannerList()
    }

    suspend fun bannerRegisterClick(id: Long): ApiResult {
        if (!Networking.isOnline(application)) throw NoInternetConnectionException("No internet connection!")

        return apiService.bannerRegisterClick(id)
    }


    fun getBannerList(): List<PlatformBannerAd> {
        return DBAdapter.getBannerList()
    }

    fun getListFilledWithAds(everyNthPosition: Int, itemsList: List<Any>, listType: ListType): List<Any> {
        val platformBannerAdsList = getBannerList()
        // A list no longer than everyNthPosition comes back unchanged. Otherwise everyNthPosition
        // is used as a modulus, so it must be non-zero.
        val dontAddANyBanners = itemsList.isEmpty() || itemsList.size <= everyNthPosition
        Log.d("MainViewModel", "[getListFilledWithAds] fetchOrGetStartProductOfferList / dontAddANyBanners -> $dontAddANyBanners")
        if (dontAddANyBanners) {
            return itemsList
        }

        val usePlatformBanners = platformBannerAdsList.isNotEmpty()
        Log.d("MainViewModel", "[getListFilledWithAds] fetchOrGetStartProductOfferList / usePlatformBanners -> $usePlatformBanners / platformBannerAdsList -> ${platformBannerAdsList.size} / list.size <= everyNthPosition($everyNthPosition) -> ${itemsList.size <= everyNthPosition}")

        var platformBannerAdCount = 0
        val resultList: MutableList<Any> = mutableListOf()

        val adId = if (listType == ListType.PRODUCT) adMobBannerAdMainProductsId else adMobBannerAdMainAnnouncementsId
        val itemsCount = itemsList.size
        // The range includes itemsCount, so a slot can also open after the last item. For example,
        // 6 items with every 3rd give item0, item1, item2, ad, item3, item4, item5, ad.
        for (i in 0..itemsCount) {
            // The i > 0 condition keeps the list from starting with an ad.
            val isAdPositionFree = i % everyNthPosition == 0 && i > 0
            val isPlatformBannerAd = itemsList.getOrNull(i) is PlatformBannerAd
            val isAdMobBannerAd = itemsList.getOrNull(i) is AdMobBannerAdItem

            // No ad is inserted at an index where the item is already a PlatformBannerAd or
            // AdMobBannerAdItem.
            if (isAdPositionFree && (!isPlatformBannerAd && !isAdMobBannerAd)) {
                if (usePlatformBanners) {
                    // Platform banners are used once each, in cache order. After they run out the
                    // remaining slots stay empty and do not fall back to AdMob.
                    val platformBannerAd = platformBannerAdsList.getOrNull(platformBannerAdCount)
                    if (platformBannerAd != null) {
                        resultList.add(platformBannerAd)

                        platformBannerAdCount += 1
                    }
                }
                else {
                    resultList.add(AdMobBannerAdItem(adId, AdSize.BANNER, false))
                    platformBannerAdCount += 1
                }
            }

            // At i == itemsCount getOrNull returns null, so only the trailing ad, if any, is
            // added.
            val item = itemsList.getOrNull(i)
            if (item != null) resultList.add(item)
        }

        return resultList
    }

    fun getDetailsScreenAds(listType: ListType): Pair<AdMobBannerAdItem, PlatformBannerAd?> {
        // A random cached platform banner is chosen, or null when the cache is empty, while the
        // AdMob item is always returned.
        val platformBannerAd = getBannerList().randomOrNull()

        val adId = if (listType == ListType.PRODUCT) adMobBannerAdProductInformationId else adMobBannerAdAnnouncementInformationId
        val adMobBannerAd = AdMobBannerAdItem(adId, AdSize.BANNER, false)

        return Pair(adMobBannerAd, platformBannerAd)
    }

}
