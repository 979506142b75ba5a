package pl.pritalia.activity.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.ProfileTransactionNavigation
import pl.pritalia.data.model.PageItem
import pl.pritalia.data.model.RequestResult.AnnouncementRequestResult
import pl.pritalia.data.model.RequestResult.ProductOfferRequestResult
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class MainViewModel(private val sessionManager: SessionManager): BaseViewModel() {
    private var transactionsListJob: Job? = null

    internal val transactionProductOfferBoughtPage = PageItem()
    internal val transactionProductOfferPage = PageItem()
    internal val transactionAnnouncementPage = PageItem()

    internal var favouritesListJob: Job? = null

    internal var announcementCategoryListJob: Job? = null
    internal var productOfferCategoryListJob: Job? = null
    internal var productOfferFavouriteToggleJob: Job? = null
    internal var announcementFavouriteToggleJob: Job? = null
    internal var announcementListJob: Job? = null
    internal var startProductOfferListJob: Job? = null

    /**
     * Loads the next page of the currently selected transaction list (sales, purchases or
     * announcements) and appends it to the already loaded items.
     */
    internal fun fetchOrGetTransactionUserList(clearBefore: Boolean) {
        // Nothing runs without an auth token: no loading state is shown and no job is started.
        if(sessionManager.fetchAuthToken() != null) { // is logged in
            Log.d("MainViewModel", "fetchOrGetTransactionUserList clearBefore -> $clearBefore")
            // Only one transaction request runs at a time. A call made while a job is active is
            // dropped, not queued. The job clears this field itself on every path that finishes
            // normally.
            if (transactionsListJob != null) {
                Log.d("MainViewModel","fetchOrGetTransactionUserList fuckkkk....")
                return
            }

            if(transactionsListJob != null) {
                transactionsListJob?.cancel("new request")
            }

            transactionsListJob = viewModelScope.launch(Dispatchers.IO) {
                setIsTransactionsListUserInteractionEnabled(true, false)
                setTransactionsListRefreshing(true,true)
                // These values are read once, so a tab or filter change during the request does
                // not affect which list or status this request loads.
                val currentPosition = transactionsListPosition.value ?: ProfileTransactionNavigation.SALES
                val salesSelectedStatusValue = transactionProductOfferSalesSelectedStatus.value?.second ?: ProductOfferStatus.PUBLISHED
                val purchaseSelectedStatusValue = transactionProductOfferPurchasesSelectedStatus.value?.second ?: ProductOfferStatus.RESERVED
                val announcementIsPublishedValue = transactionAnnouncementIsPublished.value?.second ?: false

                // The list is prepared on the main thread before any page is requested, so a
                // clearBefore reset happens before the page counter is used.
                withContext(Dispatchers.Main) {
                    prepareTransactionsListForRequest(clearBefore, currentPosition, this@MainViewModel)
                }
                try {
                    // Polling interval in milliseconds. There is no upper bound, so this waits as
                    // long as any of the listed jobs stays non-null.
                    val repeatDelay: Long = 100
                    // wait until the other list requests have finished
                    while (announcementCategoryListJob != null
                        || announcementListJob != null
                        || productOfferCategoryListJob != null
                        || startProductOfferListJob != null
                        || favouritesListJob != null
                        || announcementFavouriteToggleJob != null
                        || productOfferFavouriteToggleJob != null) {
                        delay(repeatDelay)
                    }

                    // This advances the page counter for the selected tab. False means there is
                    // nothing more to load. An unrecognised position also yields false, so no
                    // request is made.
                    val hasMoreTransactionsList = when (currentPosition) {
                        ProfileTransactionNavigation.SALES -> transactionProductOfferPage.requestNewPageIfPossible()
                        ProfileTransactionNavigation.BOUGHT -> transactionProductOfferBoughtPage.requestNewPageIfPossible()
                        ProfileTransactionNavigation.ANNOUNCEMENTS -> transactionAnnouncementPage.requestNewPageIfPossible()
                        else -> false
                    }
                    Log.d("MainViewModel", "fetchOrGetTransactionUserList / requestNewPageIfPossible -> $hasMoreTransactionsList")

                    // return@launch skips the shared cleanup at the end, so the refresh and
                    // interaction state and the job field are reset here. The empty-state and
                    // count indicators are left unchanged.
                    if (!hasMoreTransactionsList) {
                        setTransactionsListRefreshing(true, false)
                        setIsTransactionsListUserInteractionEnabled(true, true)
                        transactionsListJob = null
                        return@launch
                    }

                    val transactionApiResult = when (currentPosition) {
                        ProfileTransactionNavigation.SALES -> {
                            productOfferRepository.fetchTransactionsProductList(
                                true, salesSelectedStatusValue,
                                transactionProductOfferPage.page ?: 0, transactionProductOfferPage.limit
                            )
                        }
                        ProfileTransactionNavigation.BOUGHT -> {
                            productOfferRepository.fetchTransactionsProductList(
                                false, purchaseSelectedStatusValue,
                                transactionProductOfferBoughtPage.page ?: 0, transactionProductOfferBoughtPage.limit
                            )
                        }
                        ProfileTransactionNavigation.ANNOUNCEMENTS -> {
                            announcementRepository.fetchTransactionsAnnouncementList(
                                announcementIsPublishedValue,
                                transactionAnnouncementPage.page ?: 0, transactionAnnouncementPage.limit
                            )
                        }
                        else -> null
                    }

                    // Called with the result of both successful and failed responses, before the
                    // success check.
                    securityLogOutIfNeeded(transactionApiResult?.result)
                    // On failure the page counter is stepped back, so the next call asks for the
                    // same page again. A null result takes the success branch and appends nothing.
                    if (transactionApiResult != null && !transactionApiResult.success) {
                        when (currentPosition) {
                            ProfileTransactionNavigation.SALES -> transactionProductOfferPage.decreasePageNumber()
                            ProfileTransactionNavigation.BOUGHT -> transactionProductOfferBoughtPage.decreasePageNumber()
                            ProfileTransactionNavigation.ANNOUNCEMENTS -> transactionAnnouncementPage.decreasePageNumber()
                            else -> {}
                        }
                        // Shows the server's ErrorCode message when there is one, otherwise the
                        // generic error text.
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, (transactionApiResult.result as? ErrorCode)?.message ?: errorBaseText))
                    } else {
                        Log.d("MainViewModel", "fetchOrGetTransactionUserList / result -> ${transactionApiResult?.success}")
                        when (currentPosition) {
                            ProfileTransactionNavigation.SALES -> {
                                var newProductList = transactionProductOfferList.value?.toMutableList() ?: mutableListOf()
                                val newProductListFromRequest = (transactionApiResult?.result as? ProductOfferRequestResult)?.list?.toMutableList() ?: mutableListOf()
                                // Sizes are passed before the new items are appended, e.g. 20
                                // already loaded and 20 received gives (20, 20).
                                transactionProductOfferPage.notifyRequestedPageResults(newProductList.size, newProductListFromRequest.size)
                                newProductList.addAll(newProductListFromRequest)
                                // distinctBy keeps the first item for each id, so items already on
                                // screen win over repeats from the new page. For example, 20
                                // loaded plus 20 received with 2 shared ids gives 38.
                                newProductList = newProductList.distinctBy { it.id }.toMutableList()

                                // The list is updated on the main thread. immediate skips a
                                // redispatch when the caller is already there.
                                withContext(Dispatchers.Main.immediate) {
                                    updateTransactionProductOffersList(this@MainViewModel, newProductList)
                                }
                                Log.d("MainViewModel", "fetchOrGetTransactionUserList / productList -> ${newProductList.size}")
                            }
                            ProfileTransactionNavigation.BOUGHT -> {
                                var newProductBoughtList = transactionProductOfferBoughtList.value?.toMutableList() ?: mutableListOf()
                                val newProductBoughtListFromRequest = (transactionApiResult?.result as? ProductOfferRequestResult)?.list?.toMutableList() ?: mutableListOf()
                                Log.d("MainViewModel", "fetchOrGetTransactionUserList / newProductBoughtList -> ${newProductBoughtListFromRequest.size}")

                                transactionProductOfferBoughtPage.notifyRequestedPageResults(newProductBoughtList.size, newProductBoughtListFromRequest.size)
                                newProductBoughtList.addAll(newProductBoughtListFromRequest)
                                newProductBoughtList = newProductBoughtList.distinctBy { it.id }.toMutableList()

                                withContext(Dispatchers.Main.immediate) {
                                    updateTransactionProductOffersBoughtList(this@MainViewModel, newProductBoughtList)
                                }
                                Log.d("MainViewModel", "fetchOrGetTransactionUserList / productBoughtList -> ${newProductBoughtList.size}")
                            }
                            ProfileTransactionNavigation.ANNOUNCEMENTS -> {
                                var newAnnouncementList = transactionAnnouncementList.value?.toMutableList() ?: mutableListOf()
                                val newAnnouncementListFromRequest = (transactionApiResult?.result as? AnnouncementRequestResult)?.list?.toMutableList() ?: mutableListOf()
                                transactionAnnouncementPage.notifyRequestedPageResults(newAnnouncementList.size, newAnnouncementListFromRequest.size)

                                newAnnouncementList.addAll(newAnnouncementListFromRequest)
                                newAnnouncementList = newAnnouncementList.distinctBy { it.id }.toMutableList()

                                withContext(Dispatchers.Main.immediate) {
                                    updateTransactionAnnouncementsList(this@MainViewModel, newAnnouncementList)
                                }
                            }
                            else -> {}
                        }
                    }
                } catch (noConnection: NoInternetConnectionException) {
                    // A missing connection also steps the page back, so the same page is retried
                    // later.
                    when (currentPosition) {
                        ProfileTransactionNavigation.SALES -> transactionProductOfferPage.decreasePageNumber()
                        ProfileTransactionNavigation.BOUGHT -> transactionProductOfferBoughtPage.decreasePageNumber()
                        ProfileTransactionNavigation.ANNOUNCEMENTS -> transactionAnnouncementPage.decreasePageNumber()
                        else -> {}
                    }
                    noConnection.printStackTrace()
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
                }

                // This shared cleanup runs after a success, a failed response or a missing
                // connection. Clearing the job last is what lets the next call through.
                manageTransactionListEmptyState(true)
                manageTransactionsCountIndicatorState(true)
                setTransactionsListRefreshing(true, false)
                setIsTransactionsListUserInteractionEnabled(true, true)
                transactionsListJob = null
            }
        }
    }
}
