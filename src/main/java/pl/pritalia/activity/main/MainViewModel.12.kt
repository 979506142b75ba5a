package pl.pritalia.activity.main

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.PageItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.RequestResult.ProductOfferRequestResult
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage.TYPE

// This file shows part 11 of 18 of the main view model. This part holds the code that loads
// the product category list and the product offer list, and the handling of their results.
// Members used here and declared in other parts:
//   fun getProductOfferCategorySelected(): LiveData<Pair<Int, CategoryItem>>
//   fun setIsProductOfferLisUserInteractionEnabled(async: Boolean, ready: Boolean)
//   fun setIsProductOfferListRefreshing(async: Boolean, ready: Boolean)
//   fun setStartProductOfferListEmpty(async: Boolean, value: Boolean)
//   fun setProductOfferList(async: Boolean, value: List<*>)
//   fun getProductOfferList(): LiveData<List<Any>>
//   fun getProductOfferCategoryList(): LiveData<List<CategoryItem>>
class MainViewModel(application: Application) : BaseViewModel(application) {

    private var productOfferCategoryListJob: Job? = null
    private var startProductOfferListJob: Job? = null
    private val productOfferPage: PageItem

    private val favouritesPage: PageItem

    private fun fetchOrGetStartProductCategoryList() {
        val productCategoryLis: Boolean =
            getProductOfferCategoryList().value?.isNotEmpty() ?: false
        // The job field doubles as the in-flight flag, so a fetch starts only when none is running
        // and no categories are loaded yet; a null or empty list counts as not loaded.
        if (productOfferCategoryListJob == null && !productCategoryLis) {
            productOfferCategoryListJob?.cancel("new request")
            productOfferCategoryListJob = viewModelScope.launch(Dispatchers.IO) {
                val list = ArrayList<CategoryItem>()
                try {
                    setIsProductOfferListRefreshing(true, true)
                    setIsProductOfferLisUserInteractionEnabled(true, false)
                    setSnackbarMessage(
                        true,
                        Pair(TYPE.NEUTRAL, null)
                    ) //hide previous snackbar
                    val requestResult =
                        productOfferRepository.fetchProductOfferCategoryList()
                    securityLogOutIfNeeded(requestResult.result)
                    if (requestResult.success) {
                        withContext(Dispatchers.Main.immediate) {
                            updateCategoryListOnMain()
                        }
                        list.addAll(
                            productOfferRepository.getProductOfferCategoryMainList()
                        )
                        Log.d("fetchOrGetStartProductCategoryList", "size -> ${list.size}")
                        withContext(Dispatchers.Main.immediate) {
                            addCategoriesOnMain(list)
                        }

                    } else {
                        // Falls back to the generic text when the result is not an ErrorCode or
                        // its message is null.
                        val errorMessage = ((requestResult.result as? ErrorCode)?.message
                            ?: getErrorBaseText())
                        setSnackbarMessage(
                            true,
                            Pair(
                                TYPE.NEGATIVE,
                                errorMessage
                            )
                        )
                    }
                } catch (e: NoInternetConnectionException) {
                    e.printStackTrace()
                    setSnackbarMessage(
                        true,
                        Pair(TYPE.NEUTRAL, null)
                    ) //hide previous snackbar
                    setSnackbarMessage(true, Pair(TYPE.NEGATIVE, getErrorNoInternetConnectionText()))
                }
                setIsProductOfferListRefreshing(true, false)
                // The list is filled only on success, so a failed or offline fetch also marks the
                // start list as empty.
                setStartProductOfferListEmpty(true, list.isEmpty())
                // Clearing the job lets a later call fetch again and releases the wait loop in
                // fetchOrGetStartProductOfferList.
                productOfferCategoryListJob = null
            }
        }
    }

    internal fun fetchOrGetStartProductOfferList(clearBefore: Boolean) {
        // Only one offer request runs at a time; calls made while one is running are dropped, not
        // queued.
        if (startProductOfferListJob != null) {
            return
        } else {
            startProductOfferListJob?.cancel("new request")
            startProductOfferListJob = viewModelScope.launch(Dispatchers.IO) {
                setIsProductOfferListRefreshing(true, true)
                setStartProductOfferListEmpty(true, false)
                Log.d("MainViewModel", "fetchOrGetStartProductOfferList clearBefore -> $clearBefore")
                // Emptying the list and resetting paging makes the next request start again from
                // the first page.
                if (clearBefore) {
                    setProductOfferList(true, ArrayList())
                    productOfferPage.reset()
                }
                try {
                    // wait until the category list request has finished
                    while (productOfferCategoryListJob != null) {
                        // Polls every millisecond, so offers are always requested after the
                        // category request has finished.
                        delay(1)
                    }
                    val requestNewPageAllowed = productOfferPage.requestNewPageIfPossible()
                    // Paging refuses a new page, so the UI state is restored and the job cleared
                    // here, because the early return skips the shared tail.
                    if (!requestNewPageAllowed) {
                        Log.d("MainViewModel", "fetchOrGetStartProductOfferList 1")
                        setIsProductOfferListRefreshing(true, false)
                        setIsProductOfferLisUserInteractionEnabled(true, true)
                        setStartProductOfferListEmpty(true, false)
                        startProductOfferListJob = null
                        return@launch
                    }
                    Log.d("MainViewModel", "fetchOrGetStartProductOfferList 2")
                    val requestResult =
                        productOfferRepository.fetchNewestProductList(
                            getProductOfferCategorySelected().value?.second?.id,
                            productOfferPage.getPage() ?: 0,
                            productOfferPage.getLimit()
                        )
                    securityLogOutIfNeeded(requestResult)
                    if (!requestResult.success) {
                        // Rolls the page number back so a retry asks for the same page again.
                        productOfferPage.decreasePageNumber()
                        val errorMessage = ((requestResult.result as? ErrorCode)?.message
                            ?: getErrorBaseText())
                        setSnackbarMessage(
                            true,
                            Pair(TYPE.NEGATIVE, errorMessage)
                        )
                    } else {
                        // the stored list without the ad items
                        val currentList: MutableList<ProductOffer> =
                            (getProductOfferList().value?.toMutableList() ?: ArrayList())
                                .filter {
                                    // Ads are dropped before the merge, so the counts given to
                                    // paging cover offers only and ads are laid out again over the
                                    // whole list.
                                    it !is PlatformBannerAd && it !is AdMobBannerAdItem
                                }
                                .toMutableList() as MutableList<ProductOffer>

                        // Only PUBLISHED offers are kept, and the paging count is taken after this
                        // filter.
                        val productOffers: MutableList<ProductOffer> =
                            ((requestResult.result as ProductOfferRequestResult).list
                                ?.toMutableList() ?: ArrayList())
                                .filter { filterIt ->
                                    filterIt.status == ProductOfferStatus.PUBLISHED
                                }
                                .toMutableList()
                        Log.d(
                            "MainViewModel",
                            "[fetchOrGetStartProductOfferList] page -> ${favouritesPage.getPage()} / current -> ${currentList.size} / new -> ${productOffers.size}"
                        )
                        productOfferPage.notifyRequestedPageResults(
                            currentList.size,
                            productOffers.size
                        )
                        currentList.addAll(productOffers)
                        // distinctBy keeps the first occurrence, so an offer already shown keeps
                        // its place: ids [1,2,3] plus [3,4] give [1,2,3,4].
                        val distinctBy = currentList.distinctBy { it.id }.toMutableList()
                        // Ads are put back in, spaced by adsNthPosition, over the merged offer
                        // list.
                        val newTimeToBuyList = ArrayList<Any?>().apply {
                            addAll(
                                bannerAdsRepository.getListFilledWithAds(
                                    adsNthPosition,
                                    distinctBy,
                                    ListType.PRODUCT
                                )
                            )
                        }
                        withContext(Dispatchers.Main.immediate) {
                            this@MainViewModel.addProductOffersOnMain(newTimeToBuyList)
                        }
                        // The empty flag is taken from the list that includes ads.
                        setStartProductOfferListEmpty(true, newTimeToBuyList.isEmpty())
                    }
                } catch (ex: NoInternetConnectionException) {
                    // Rolls the page number back so the same page is asked for when the connection
                    // returns.
                    productOfferPage.decreasePageNumber()
                    ex.printStackTrace()
                    setSnackbarMessage(
                        true,
                        Pair(TYPE.NEUTRAL, null)
                    ) //hide previous snackbar
                    setSnackbarMessage(true, Pair(TYPE.NEGATIVE, getErrorNoInternetConnectionText()))
                }
                // The job stays set for these 350 ms, so calls made during the pause are still
                // dropped before interaction is re-enabled.
                delay(350)
                setIsProductOfferListRefreshing(true, false)
                setIsProductOfferLisUserInteractionEnabled(true, true)
                Log.d("MainViewModel", "fetchOrGetProductOfferList finished!!!")
                startProductOfferListJob = null
            }
        }
    }


}
