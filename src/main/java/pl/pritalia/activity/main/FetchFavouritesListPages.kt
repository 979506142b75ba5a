/*
 * Loads the next page of the user's favourites, either product offers or announcements depending
 * on profileFavouritesListType, and merges it into the list MainViewModel already holds. A call
 * can first clear that list and reset favouritesPage. It then raises the refreshing flag, disables
 * interaction and waits until six other job fields are all null before asking favouritesPage for a
 * page. Each fetched page is filtered to favourite items, reported to favouritesPage, appended,
 * deduplicated by id and published on the main dispatcher. A failure steps the page number back
 * and shows a negative snackbar, and every exit that reaches the end, or the early return,
 * restores the flags and sets favouritesListJob to null.
 */
package pl.pritalia.activity.main

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

internal suspend fun MainViewModel.fetchFavouritesListPages(clearBefore: Boolean) {

    Log.d("MainViewModel", "fetchOrGetFavouritesList // clearBefore -> $clearBefore")

    var page: Int
    var limit: Int
    var result: ApiResult
    var resultList = 0

    // With no list type selected, the product favourites are loaded.
    val itemListType = profileFavouritesListType.value ?: ListType.PRODUCT

    // Only the PRODUCT and ANNOUNCEMENT lists are emptied here, but paging is reset for any list
    // type.
    if (clearBefore) {
        when (itemListType) {
            ListType.ANNOUNCEMENT -> {
                setAnnouncementFavouriteList(true, mutableListOf())
            }
            ListType.PRODUCT -> {
                setProductOfferFavouriteList(true, mutableListOf())
            }
            else -> {}
        }
        favouritesPage.reset()
    }

    try {

        setIsFavouritesListRefreshing(true, true)
        setIsFavouritesLisUserInteractionEnabled(true, false)
        setFavouriteListEmpty(true, false)

        // Polls every millisecond and moves on only once all six job fields are null; if any one
        // stays set, this call keeps waiting and never fetches.
        while (announcementCategoryListJob != null
            || announcementListJob != null
            || productOfferCategoryListJob != null || startProductOfferListJob != null
            || productOfferFavouriteToggleJob != null || announcementFavouriteToggleJob != null
        ) {
            delay(1L)
        }

        if (favouritesPage.requestNewPageIfPossible()) {

            Log.d("MainViewModel", "fetchOrGetFavouritesList listType -> $itemListType")

            when (itemListType) {

                ListType.PRODUCT -> {
                    Log.d("MainViewModel", "fetchOrGetFavouritesList 2")
                    // A null page is sent to the repository as 0.
                    page = favouritesPage.page ?: 0
                    limit = favouritesPage.limit
                    result = productOfferRepository.fetchProductFavouriteList(page, limit)
                    securityLogOutIfNeeded(result)

                    if (result.success) {

                        var itemTypeListFilteredOnMain: MutableList<ProductOffer> =
                            productOfferFavouriteList.value?.toMutableList() ?: mutableListOf()
                        val resultListApi = result.result as? List<ProductOffer>

                        val fetchedItemList: MutableList<ProductOffer> = resultListApi?.toMutableList() ?: mutableListOf()

                        // Only entries whose favourite flag is true are kept, and the count passed
                        // on is taken after this filter. For example, with 20 items already shown
                        // and 10 fetched of which 8 are favourites, the page is reported as 20
                        // current and 8 new.
                        val resultListFiltered = fetchedItemList
                            .filter { it.favourite }.toMutableList()

                        favouritesPage.notifyRequestedPageResults(
                            currentItemsCount = itemTypeListFilteredOnMain.size,
                            newItemsCount = resultListFiltered.size
                        )

                        itemTypeListFilteredOnMain.addAll(resultListFiltered)

                        // distinctBy keeps the first item for each id, so an entry already in the
                        // list wins over a fetched duplicate, and resultList counts items after
                        // this step.
                        itemTypeListFilteredOnMain = itemTypeListFilteredOnMain.distinctBy {
                            it.id
                        }.toMutableList()

                        resultList = itemTypeListFilteredOnMain.size

                        withContext(Dispatchers.Main.immediate) {
                            setProductOfferFavouriteList(false, itemTypeListFilteredOnMain)
                        }
                    }
                    else {
                        // Decrease page because of failed fetch
                        favouritesPage.decreasePageNumber()
                        // If the result is not an ErrorCode or has no message, errorBaseText is
                        // shown instead.
                        val error = result.result as? ErrorCode
                        val errorMessage = error?.message ?: errorBaseText
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage))
                    }

                }

                ListType.ANNOUNCEMENT -> {
                    Log.d("MainViewModel", "fetchOrGetFavouritesList 3")
                    page = favouritesPage.page ?: 0
                    limit = favouritesPage.limit
                    result = announcementRepository.fetchAnnouncementFavouriteList(page, limit)
                    securityLogOutIfNeeded(result)

                    if (result.success) {

                        var itemTypeListFilteredOnMain: MutableList<AnnouncementItem> =
                            announcementFavouriteList.value?.toMutableList() ?: mutableListOf()
                        val resultListApi = result.result as? List<AnnouncementItem>

                        val fetchedItemList: MutableList<AnnouncementItem> = resultListApi?.toMutableList() ?: mutableListOf()

                        val resultListFiltered = fetchedItemList
                            .filter { it.favourite }.toMutableList()

                        favouritesPage.notifyRequestedPageResults(
                            currentItemsCount = itemTypeListFilteredOnMain.size,
                            newItemsCount = resultListFiltered.size
                        )

                        itemTypeListFilteredOnMain.addAll(resultListFiltered)

                        itemTypeListFilteredOnMain = itemTypeListFilteredOnMain.distinctBy {
                            it.id
                        }.toMutableList()

                        resultList = itemTypeListFilteredOnMain.size

                        withContext(Dispatchers.Main.immediate) {
                            setAnnouncementFavouriteList(false, itemTypeListFilteredOnMain)
                        }
                    } else {
                        // Decrease page because of failed fetch
                        favouritesPage.decreasePageNumber()
                        val error = result.result as? ErrorCode
                        val errorMessage = error?.message ?: errorBaseText
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage))
                    }

                }

                else -> {}

            }

            Log.d("MainViewModel", "fetchOrGetFavouritesList page -> ${favouritesPage.page} / resultList -> $resultList")
        }
        else {
            // Page is at the end.
            Log.d("MainViewModel", "fetchOrGetFavouritesList 1")
            setIsFavouritesListRefreshing(true, false)
            setIsFavouritesLisUserInteractionEnabled(true, true)
            updateUserProfileFavouritesCount()
            favouritesListJob = null
            return
        }

    }
    catch (ex: NoInternetConnectionException) {
        // Decrease page because of failed fetch
        favouritesPage.decreasePageNumber()
        ex.printStackTrace()
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
    }

    updateUserProfileFavouritesCount()
    // resultList stays 0 after a failed fetch or a caught NoInternetConnectionException, so those
    // paths also mark the list as empty.
    setFavouriteListEmpty(true, resultList == 0)
    setIsFavouritesListRefreshing(true, false)
    setIsFavouritesLisUserInteractionEnabled(true, true)

    Log.d("MainViewModel", "fetchOrGetFavouritesList END")

    favouritesListJob = null
}
