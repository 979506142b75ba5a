/*
 * Requests an announcement's details and, on success, stores the refreshed announcement, its user,
 * the cached profile and the user's other items in the view model. If the cached profile is
 * missing or lacks an avatar or user, it requests the profile again. Returns the details success
 * flag with an error message, or null when nothing failed; a failed details request changes no
 * state.
 */
package pl.pritalia.activity.announcement.details

import android.util.Log

import kotlin.Pair
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ensureActive

import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.RequestResult.AnnouncementActivityDetailsRequestResult
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode

/**
 * A missing announcement is requested with id -1.
 */
suspend fun AnnouncementDetailsViewModel.fetchDetails(): Pair<Boolean, String?> = this.announcementRepository.fetchAnnouncementDetailsActivityInformation(
    announcementItem?.id ?: -1
).also {
    // A request of a cancelled refresh leaves the screen's data alone.
    coroutineContext.ensureActive()
    securityLogOutIfNeeded(it.result)
}.let {
    // An error result that is not an ErrorCode falls back to errorBaseText.
    val message: String? = if (!it.success) {
        (it.result as? ErrorCode)?.message ?: errorBaseText
    } else {
        (it.result as AnnouncementActivityDetailsRequestResult).let { announcementDetailsActivityInformation ->
            userProfile = this.accountRepository.getUserProfile(announcementItem?.userId)
            // The user from the response takes priority over the repository's stored user.
            userInfo = announcementDetailsActivityInformation.displayUser ?: this.accountRepository.getUserInfo(announcementItem?.userId ?: -1)
            announcementDetailsActivityInformation.announcement?.let { updatedItem -> announcementItem = updatedItem }
            // Copies userItems except the announcement being shown; when announcementItem is null,
            // nothing is filtered out.
            ArrayList<AnnouncementItem>().apply { addAll(announcementDetailsActivityInformation.userItems.filter { item -> announcementItem?.let { item.id != it.id } ?: true }) }
                .also { list ->
                    setAnnouncementUserList(true, list)
                    setAnnouncementUserListEmpty(true, list.isEmpty())
                }

            // Fetch the profile only when it is missing or incomplete
            if (userProfile == null || Base.isNull(userProfile?.avatar) || Base.isNull(userProfile?.user)) {
                this@fetchDetails.accountRepository.userProfile(announcementItem?.userId).run {
                    securityLogOutIfNeeded(result)
                    Log.d("ProductOfferDetailsViewModel", "[fetchOrGetUserProfileInformation] success -> $success")
                    // A failed profile request returns its message while the details flag stays
                    // true, giving Pair(true, message).
                    if (!success) {
                        (result as? ErrorCode)?.message ?: errorBaseText
                    } else {
                        userProfile = accountRepository.getUserProfile(announcementItem?.userId)
                        Log.d("ProductOfferDetailsViewModel", "[fetchOrGetUserProfileInformation] getUserProfile -> ${announcementItem?.userId} / avatar -> ${userProfile?.avatar}")
                        null
                    }
                }
            } else null
        }
    }
    Log.d("ProductOfferDetailsViewModel", "[fetchOrGetDisplayDetails] detailsDeferred FINISHED ")
    Pair(it.success, message)
}
