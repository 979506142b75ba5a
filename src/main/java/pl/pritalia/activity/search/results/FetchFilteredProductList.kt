/*
 * Loads the next page of filtered product offers and merges it into the shown list together with
 * banner ads. It can first clear the list and paging, then waits for filterChipListJob and asks
 * page whether a fetch may start before calling productOfferRepository with the current filters.
 * Published offers from the response are added to the old list with its ads removed, deduplicated
 * by id, and refilled with ads. On a failed request or an exception, the current list is kept and
 * a snackbar is shown. The result is posted on the main thread, and then the refresh and
 * interaction flags are restored and productOfferListJob is set to null.
 */
package pl.pritalia.activity.search.results

import android.util.Log

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.RequestResult.ProductOfferRequestResult
import pl.pritalia.util.view.SnackBarMessage

private const val TAG = "SearchResultsViewModel"

internal suspend fun SearchResultsViewModel.loadFilteredProductOffers(clearBefore: Boolean) {
    Log.d(TAG, "fetchFilteredProductList clearBefore -> $clearBefore")

    // resultList collects whatever is posted as the new list at the end, on either the success
    // path or the failure path.
    val resultList = mutableListOf<Any>()
    try {
        // These flags are set back by the early return below or by the closing steps at the end.
        setIsRefreshing(true, true)
        setEmptyListTextVisibility(true, false)
        setUserInteractionEnabled(true, false)

        if (clearBefore) {
            // Failures while clearing are ignored, so the fetch still goes ahead. The list is
            // emptied on the main thread at once, so the old items read below are gone.
            try {
                withContext(Dispatchers.Main.immediate) { setProductOfferList(false, emptyList()) }
                page.reset()
            } catch (ignore: Exception) {
            }
        }

        // Waits for chip parsing, so the request below uses the filters just read from an intent.
        while (filterChipListJob != null) {
            delay(1)
        }

        // When page refuses a new request, the flags are restored and the job is cleared without a
        // network call or any change to the list.
        if (!page.requestNewPageIfPossible()) {
            Log.d(TAG, "fetchFilteredProductList 1")

            setUserInteractionEnabled(true, true)
            setEmptyListTextVisibility(true, false)
            setIsRefreshing(true, false)
            productOfferListJob = null
            return
        }

        // Copying the list keeps removeIf from changing the list held by
        // filterAttributeValuesList, and only ProductTemplateAttributeValue entries are sent as
        // filters.
        val attributeList = filterAttributeValuesList.value?.toMutableList() ?: mutableListOf()
        attributeList.removeIf { it !is ProductTemplateAttributeValue }

        Log.d(TAG, "[fetchFilteredProductList][handleChipDisplay] locationVoivodeship -> ${locationVoivodeship?.name}")
        Log.d(TAG, "[fetchFilteredProductList][handleChipDisplay] locationCity -> ${locationCity?.name}")
        Log.d(TAG, "[fetchFilteredProductList][handleChipDisplay] searchPhrase -> ${searchPhrase?.text}")
        Log.d(TAG, "[fetchFilteredProductList][handleChipDisplay] category -> ${category?.name}")
        Log.d(TAG, "[fetchFilteredProductList][handleChipDisplay] priceRangeTo -> ${priceRangeTo?.valuePLN}")
        Log.d(TAG, "[fetchFilteredProductList][handleChipDisplay] priceRangeFrom -> ${priceRangeFrom?.valuePLN}")
        Log.d(TAG, "[fetchFilteredProductList][handleChipDisplay] sortOrder -> // by -> ${sortOrder?.by?.value} / direction -> ${sortOrder?.direction?.value}")

        val requestResult = productOfferRepository.productListFiltered(
            templateId = -1,
            category = category,
            attributeValueList = attributeList.filterIsInstance<ProductTemplateAttributeValue>(),
            locationVoivodeship = locationVoivodeship,
            locationCity = locationCity,
            searchPhrase = searchPhrase,
            priceRangeTo = priceRangeTo,
            priceRangeFrom = priceRangeFrom,
            sortOrder = sortOrder,
            page = page.page ?: 0,
            pageLimit = page.limit,
            isNewest = isNewest
        )
        // The result is handed over before success is checked, so this also runs for failed
        // responses.
        securityLogOutIfNeeded(requestResult.result)

        if (!requestResult.success) {
            Log.d(TAG, "fetchFilteredProductList 2")

            // Steps the page number back after the requestNewPageIfPossible call above, and the
            // unchanged current list is posted again.
            page.decreasePageNumber()
            setSnackbarMessage(true, SnackBarMessage.TYPE.NEGATIVE to errorBaseText)
            productOfferList.value?.let { resultList.addAll(it) }
        } else {
            val adList = mutableListOf<Any>()
            val oldList = productOfferList.value?.toMutableList() ?: mutableListOf()
            // Ads are stripped from the old list because getListFilledWithAds inserts them again
            // over the whole product list, so keeping them would repeat them.
            val filteredOldList = oldList
                .filter { it !is PlatformBannerAd && it !is AdMobBannerAdItem }
                .toMutableList()

            val newProductItemList = (requestResult.result as ProductOfferRequestResult)
                .list?.toMutableList()
                ?: mutableListOf()
            newProductItemList.removeIf { it.status != ProductOfferStatus.PUBLISHED }

            Log.d(TAG, "fetchFilteredProductList old -> ${filteredOldList.size} / new -> ${newProductItemList.size}")

            // The counts are taken before merging and deduplication, so overlapping ids are still
            // counted in both.
            page.notifyRequestedPageResults(
                currentItemsCount = filteredOldList.size,
                newItemsCount = newProductItemList.size
            )

            filteredOldList.addAll(newProductItemList)
            // distinctBy keeps the first occurrence, so an old item wins over a duplicate from the
            // new page: old ids 1, 2, 3 and new ids 3, 4 give 1, 2, 3, 4. Any item that is not a
            // ProductOffer makes the cast throw, and the catch below handles it.
            val productList = filteredOldList.distinctBy { (it as ProductOffer).id }.toMutableList()

            adList.addAll(
                bannerAdsRepository.getListFilledWithAds(
                    everyNthPosition = adsNthPosition,
                    itemsList = productList,
                    listType = ListType.PRODUCT
                )
            )
            Log.d(TAG, "fetchFilteredProductList withAds -> ${adList.size}")
            resultList.addAll(adList)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e(TAG, Unit.toString())
        // Rethrown so that cancellation reaches the caller; in that case the closing steps below
        // do not run.
        if (e is CancellationException) throw e
        setSnackbarMessage(true, SnackBarMessage.TYPE.NEGATIVE to errorBaseText)
        resultList.clear()
        productOfferList.value?.let { resultList.addAll(it) }
    }

    withContext(Dispatchers.Main.immediate) {
        // After a failure or an exception, resultList holds the current list, so the shown items
        // are kept.
        setEmptyListTextVisibility(false, resultList.count { it is ProductOffer } == 0)
        setProductOfferList(false, resultList)
    }

    // These steps match the early return: they restore the flags set at the start and clear
    // productOfferListJob.
    setUserInteractionEnabled(true, true)
    setIsRefreshing(true, false)
    productOfferListJob = null
}
