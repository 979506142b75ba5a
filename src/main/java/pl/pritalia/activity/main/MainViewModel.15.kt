package pl.pritalia.activity.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.PageItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class MainViewModel(): BaseViewModel() {

    private val announcementPage = PageItem(Config.PAGINATION_PER_PAGE)
    internal var announcementCategoryListJob: Job? = null
    internal var announcementListJob: Job? = null

    fun onFavouriteListRefreshRequested(tabTitle: String?) {
        onProfileFavouritesTabSelected(tabTitle)
        fetchOrGetUserProfile(true, true)
    }

    fun onTransactionListRefreshRequested() {
        fetchOrGetTransactionUserList(true)
        fetchOrGetUserProfile(true, true)
    }

    //region ANNOUNCEMENTS

    private fun fetchOrGetAnnouncementCategoryList() {

        val isAnnouncementCategoryListNotCached = !(getAnnouncementCategoryList().value?.isNotEmpty() ?: false)

        // Runs only when no category fetch is in progress and the cached list is null or empty.
        if (announcementCategoryListJob == null && isAnnouncementCategoryListNotCached) {

            announcementCategoryListJob?.cancel("new request")
            announcementCategoryListJob = viewModelScope.launch(Dispatchers.IO) {

                val data = mutableListOf<Any>()

                try {

                    setIsAnnouncementListRefreshing(true ,true)
                    setIsAnnouncementLisUserInteractionEnabled(true, false)
                    // A neutral message with no text replaces any earlier snackbar before the
                    // request starts.
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                    val result = getAnnouncementRepository().fetchAnnouncementCategoryList()
                    securityLogOutIfNeeded(result.result)

                    if (!result.success) {
                        val errorMsg = (result.result as? ErrorCode)?.message ?: getErrorBaseText()
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMsg))
                    } else {
                        withContext(Dispatchers.Main.immediate) {
                            announcementCategoryListLoaded()
                        }
                        withContext(Dispatchers.Main.immediate) {
                            announcementCategoryListRefreshed()
                        }
                        data.addAll(getAnnouncementRepository().getAnnouncementCategoryMainList())
                    }

                } catch (e: NoInternetConnectionException) {
                    e.printStackTrace()
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, getErrorNoInternetConnectionText()))
                }

                withContext(Dispatchers.Main.immediate) {
                    announcementCategoryListFinished(data)
                }

                val alreadySelectedCategory = getAnnouncementCategorySelected().value?.second != null
                Log.d("fetchOrGetAnnouncementCategoryList", "alreadySelectedCategory -> $alreadySelectedCategory")

                // The first category is picked only when none is selected yet, so an existing
                // selection survives a reload.
                if (data.isNotEmpty() && !alreadySelectedCategory) {
                    withContext(Dispatchers.Main.immediate) {
                        selectFirstAnnouncementCategory(data.getOrNull(0) as CategoryItem?)
                    }
                }

                // Clearing the reference ends the wait loop in fetchOrGetAnnouncementList and lets
                // a later call start a new category fetch.
                announcementCategoryListJob = null

            }
        }

    }

    private fun fetchOrGetAnnouncementList(clearBefore: Boolean) {

        // A call made while a list fetch is running is dropped, even when clearBefore is set.
        if (announcementListJob != null) {
            return
        }

        announcementListJob?.cancel("new request")
        announcementListJob = viewModelScope.launch(Dispatchers.IO) {

            setIsAnnouncementLisUserInteractionEnabled(true, false)
            setIsAnnouncementListRefreshing(true ,true)

            val clearedData = mutableListOf<Any>()
            // The list is emptied before the wait for categories, so old items disappear at once.
            if (clearBefore) {
                setAnnouncementList(true, clearedData)
                announcementPage.reset()
            }

            try {

                // Wait until categories are loaded and a category is selected
                while (announcementCategoryListJob != null || (getAnnouncementCategorySelected().value?.second?.id ?: -1) < 0) {
                    // Polls every millisecond until no category fetch is running and the selected
                    // category has an id of 0 or more. A missing selection counts as -1.
                    delay(1)
                }

                // Check if request refresh not needed
                if (!announcementPage.requestNewPageIfPossible()) {
                    // The early return skips the shared cleanup at the end, so the refresh flags
                    // and the job reference are reset here instead.
                    Log.d("MainViewModel", "fetchOrGetStartProductOfferList 1")
                    setIsAnnouncementListRefreshing(true ,false)
                    setIsAnnouncementLisUserInteractionEnabled(true, true)
                    announcementListJob = null
                    return@launch
                }

                val selectedCategoryId = getAnnouncementCategorySelected().value?.second?.id ?: -1
                Log.d("MainViewModel", "fetchOrGetAnnouncementList / selectedCategoryId -> $selectedCategoryId")
                val result = getAnnouncementRepository().fetchAnnouncementListForCategory(selectedCategoryId, announcementPage.getPage() ?: 0, announcementPage.limit)

                securityLogOutIfNeeded(result)

                if (!result.success) {
                    // Steps the page counter back after a failed request.
                    announcementPage.decreasePageNumber()
                    val errorMsg = (result.result as? ErrorCode)?.message ?: getErrorBaseText()
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMsg))
                } else {

                    val filteredNewData = mutableListOf<Any>()

                    // Get previous items cached that are not PlatformBannerAd or AdMobBannerAdItem
                    val oldData = getAnnouncementList().value?.toMutableList() ?: mutableListOf()
                    // Banner ads are stripped from the cached list before merging, and ads are
                    // inserted again across the whole merged list. Ads therefore never pile up
                    // from page to page.
                    val oldDataFiltered = oldData.filter {
                        it !is PlatformBannerAd && it !is AdMobBannerAdItem
                    }.toMutableList() as MutableList<AnnouncementItem>

                    // Get response data
                    val newData = (result.result as? List<AnnouncementItem>)?.toMutableList() ?: mutableListOf()

                    // Send info about page appending
                    announcementPage.notifyRequestedPageResults(oldDataFiltered.size, newData.size)

                    // Append new data to old data
                    oldDataFiltered.addAll(newData)

                    // Filter unique elements
                    val filteredIds = HashSet<Long>()
                    val uniqueData = mutableListOf<AnnouncementItem>()

                    // Duplicate ids keep their first occurrence, so a cached item beats a same-id
                    // item in the new page and order is kept. For example, old [1, 2] plus new [2,
                    // 3] gives [1, 2, 3].
                    oldDataFiltered.forEach {
                        if (filteredIds.add(it.id)) {
                            uniqueData.add(it)
                        }
                    }

                    val newDataFinal = uniqueData.toMutableList()

                    // Fill the list with ads
                    filteredNewData.addAll(
                        getBannerAdsRepository().getListFilledWithAds(
                            startFrom = getAdsNthPosition(),
                            realItemList = newDataFinal,
                            listType = ListType.ANNOUNCEMENT)
                    )

                    setAnnouncementList(true, filteredNewData)
                    // Emptiness is checked on the list after ads are added.
                    setAnnouncementListEmpty(true, filteredNewData.isEmpty())

                }

            }
            catch (e: NoInternetConnectionException) {
                announcementPage.decreasePageNumber()
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, getErrorNoInternetConnectionText()))
            }

            setIsAnnouncementListRefreshing(true,false)
            setIsAnnouncementLisUserInteractionEnabled(true, true)

            announcementListJob = null

        }

    }

    //endregion

}
