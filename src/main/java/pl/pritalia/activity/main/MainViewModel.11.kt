package pl.pritalia.activity.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class MainViewModel : BaseViewModel() {
    private var buyCategoryListJob: Job? = null
    private var userProfileJob: Job? = null
    private var userProfileSaveJob: Job? = null
    protected var productOfferCategoryListJob: Job? = null


    private var conversationListJob: Job? = null
    fun fetchOrGetConversationList() {
        val existingJob = conversationListJob

        // A request already in flight is left to finish, so calling again while it runs does
        // nothing.
        if (existingJob != null) return

        if (existingJob != null) {
            existingJob.cancel("new request")
        }

        conversationListJob = viewModelScope.launch(Dispatchers.IO) {
            val conversationList = ArrayList<Any>()

            try {
                // wait until pending profile jobs are done
                while (userProfileJob != null || userProfileSaveJob != null) {
                    // Polls every millisecond until both profile jobs are cleared. delay also lets
                    // cancelling viewModelScope stop this loop.
                    delay(1)
                }

                setIsConversationLisUserInteractionEnabled(true, false)
                setIsConversationListRefreshing(true, true)
                setConversationListEmpty(true, false)

                // Posts a neutral message with no text before the request, ahead of any error
                // message posted below.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                val result = accountRepository.conversationsList()
                securityLogOutIfNeeded(result.result)

                if (!result.success) {
                    val error = result.result as? ErrorCode
                    val message: String = error?.message ?: getErrorBaseText()
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEGATIVE, message)
                    )

                } else {
                    // A result that is not a List leaves conversationList empty, so the empty
                    // state is shown.
                    val dataList = result.result as? List<Any>
                    if (dataList != null) {
                        conversationList.addAll(dataList.sortedWith(ConversationComparator()))
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        getErrorNoInternetConnectionText()
                    )
                )
            }

            // The list is filled on the main thread. immediate skips the re-dispatch when already
            // on it.
            withContext(Dispatchers.Main.immediate) {
                ConversationListFill(this@MainViewModel, conversationList)
            }

            // These run after both success and a caught no-connection error, restoring refresh and
            // interaction state.
            setConversationListEmpty(true, conversationList.isNullOrEmpty())
            setConversationListUnreadCount(true, 0)
            setIsConversationListRefreshing(true, false)
            setIsConversationLisUserInteractionEnabled(true, true)

            // Clearing the reference lets the next call start a new request.
            conversationListJob = null
        }
    }

    private fun fetchOrGetBuyCategoryList() {
        // A null list value counts as having no items.
        val doesBuyCategoryListHaveItems = getBuyCategoryList().value?.isNotEmpty() ?: false

        val existingJob = buyCategoryListJob

        // A fetch starts only when no job is running and the list is empty. Otherwise only the
        // refresh and interaction flags are reset.
        if (existingJob == null && !doesBuyCategoryListHaveItems) {
            if (existingJob != null) {
                existingJob.cancel("new request")
            }
        } else {
            setIsBuyCategoryListRefreshing(false, false)
            setIsBuyListUserInteractionEnabled(false, true)

            return
        }

        buyCategoryListJob = viewModelScope.launch(Dispatchers.IO) {

            // wait until the product offer category job is done
            while (productOfferCategoryListJob != null) {
                // Waits until productOfferCategoryListJob is cleared before requesting categories.
                delay(1)
            }

            val buyCategoryList = ArrayList<Any>()

            try {
                setIsBuyCategoryListRefreshing(true, true)
                setIsBuyListUserInteractionEnabled(true, false)

                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                val getProductOfferCategoryListResponse =
                    productOfferRepository.fetchProductOfferCategoryList()
                securityLogOutIfNeeded(getProductOfferCategoryListResponse)

                if (!getProductOfferCategoryListResponse.success) {
                    val error = getProductOfferCategoryListResponse.result as? ErrorCode
                    val message: String = error?.message ?: getErrorBaseText()
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEGATIVE, message)
                    )
                } else {
                    // The update runs on the main thread before the main list is read from the
                    // repository.
                    withContext(Dispatchers.Main.immediate) {
                        BuyCategoryListUpdate(this@MainViewModel)
                    }

                    buyCategoryList.addAll(productOfferRepository.getProductOfferCategoryMainList())
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        getErrorNoInternetConnectionText()
                    )
                )
            }

            Log.d("fetchOrGetBuyCategoryList", "size -> " + buyCategoryList.size)
            withContext(Dispatchers.Main.immediate) {
                // Runs after a failure too, then with an empty list.
                BuyCategoryListFill(this@MainViewModel, buyCategoryList)
            }

            setBuySearchVerticalFabVisibility(true, false)

            setIsBuyCategoryListRefreshing(true, true)
            setIsBuyListUserInteractionEnabled(true, false)

            // Clearing the reference lets a later call start another fetch.
            buyCategoryListJob = null
        }
    }
}
