/*
 * Polls every 100 ms until no conversation list job is set. It then refreshes the start product
 * offers, transaction users, favourites and the user profile in that order, and finally sets a
 * positive snackbar carrying productOfferChangesInformation on the main thread.
 */
package pl.pritalia.activity.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import pl.pritalia.util.view.SnackBarMessage

suspend fun MainViewModel.refreshAfterFavouriteProductsChanged() {
    //This will suspend until the conversation list job is finished
    while (conversationListJob != null) {
        delay(100)
    }
    fetchOrGetStartProductOfferList(true)
    fetchOrGetTransactionUserList(true)
    fetchOrGetFavouritesList(true)
    fetchOrGetUserProfile(true, true)
    withContext(Dispatchers.Main.immediate) {
        setSnackbarMessage(false, Pair(SnackBarMessage.TYPE.POSITIVE, productOfferChangesInformation))
    }
}
