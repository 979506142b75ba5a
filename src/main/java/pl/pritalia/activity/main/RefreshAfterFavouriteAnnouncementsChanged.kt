/*
 * Polls every 100 ms until no conversation list job is set. It then refreshes transaction users,
 * favourites and the user profile in that order, and shows the favourite-announcements snackbar on
 * the main thread.
 */
package pl.pritalia.activity.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MainViewModel.refreshAfterFavouriteAnnouncementsChanged() {
    //This will suspend until the conversation list job is finished
    while (conversationListJob != null) {
        delay(100)
    }
    fetchOrGetTransactionUserList(true)
    fetchOrGetFavouritesList(true)
    fetchOrGetUserProfile(true, true)
    withContext(Dispatchers.Main.immediate) {
        showFavouriteAnnouncementsSnackbar()
    }
}
