package pl.pritalia.activity.main

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.google.android.play.core.review.ReviewInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.start.SplashStartActivity
import pl.pritalia.data.constants.MainBottomNavigation
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase
import pl.pritalia.util.api.ApiUserAccessToken
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

/**
 * The application is supplied at creation through the assisted factory, and the use case comes
 * from injection.
 */
class MainViewModel @AssistedInject constructor(
    @Assisted application: Application,
    private val getReviewInfoUseCase: GetReviewInfoUseCase
) : BaseViewModel(application) {

    /**
     * With a BUFFERED channel, trySend never suspends. If the buffer is full, the event is not
     * delivered.
     */
    private val mutableEvent = Channel<MainViewEvent>(Channel.BUFFERED)
    private var userProfileLogOutJob: Job? = null
    private var userProfileSaveJob: Job? = null
    private var itemCreateEditJob: Job? = null
    private var userProfileRemoveJob: Job? = null
    private var userProfileJob: Job? = null
    private var announcementCategoryListJob: Job? = null
    private var announcementUserListJob: Job? = null
    private var announcementListJob: Job? = null
    private var copyImageFileJob: Job? = null
    private var conversationListJob: Job? = null
    private var pushMessageJob: Job? = null
    private var transactionsListJob: Job? = null
    private var updateOrRemoveProductOfferItemOnListsJob: Job? = null
    private var buyCategorySelectedJob: Job? = null
    private var productOfferCategoryListJob: Job? = null
    private var productOfferFavouriteToggleJob: Job? = null
    private var buyCategoryListJob: Job? = null
    private var startProductOfferListJob: Job? = null
    private var favouritesListJob: Job? = null
    private fun logOut() {
        // Only one logout runs at a time. The job clears this field itself when it finishes, so a
        // call made while a logout is running is ignored.
        if (userProfileLogOutJob == null) {
            userProfileLogOutJob?.cancel("new request")
            userProfileLogOutJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    setLoading(true, Pair(true, null))
                    setLoading(true, Pair(true, getPleaseWaitText()))
                    // wait for all other jobs to end
                    while (itemCreateEditJob != null ||
                        announcementCategoryListJob != null ||
                        buyCategorySelectedJob != null ||
                        buyCategoryListJob != null ||
                        updateOrRemoveProductOfferItemOnListsJob != null ||
                        transactionsListJob != null ||
                        announcementUserListJob != null ||
                        productOfferFavouriteToggleJob != null ||
                        announcementCategoryListJob != null ||
                        favouritesListJob != null ||
                        announcementListJob != null ||
                        startProductOfferListJob != null ||
                        productOfferCategoryListJob != null ||
                        conversationListJob != null ||
                        copyImageFileJob != null ||
                        userProfileSaveJob != null ||
                        userProfileRemoveJob != null ||
                        userProfileJob != null ||
                        pushMessageJob != null ||
                        getPlatformBannerListJob() != null
                    ) {
                        // This checks every 1 ms and continues only once every listed job field is
                        // null. A field that is never reset to null keeps logout waiting here.
                        delay(1)
                    }
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEUTRAL, null)
                    )

                    // The server logout runs before any local data is removed. If it throws
                    // NoInternetConnectionException, the removals below are skipped and the stored
                    // session stays in place.
                    securityLogOutIfNeeded(accountRepository.logOut().result)
                    // remove user data from secure preferences
                    SecurePreferences.getInstance().remove(false, "alias_user_id")
                    SecurePreferences.getInstance().remove(false, "alias_user_token")
                    SecurePreferences.getInstance().remove(false, "alias_fcm_token")
                    SecurePreferences.getInstance().remove(false, "alias_username")
                    SecurePreferences.getInstance().remove(false, "alias_user_role")
                    SecurePreferences.getInstance().remove(false, "alias_user_role")
                    SecurePreferences.getInstance().remove(false, "alias_user_last_logged_in_millis")
                    SecurePreferences.getInstance().remove(false, "alias_user_last_logged_valid_until_millis")
                    SecurePreferences.getInstance().remove(false, "alias_logged_in")

                    // clear user sensitive content from database
                    DBAdapter.removeUserSpecificContentTables()

                    // clear access token in ApiUserAccessToken
                    ApiUserAccessToken.clear()

                    // cancel all notifications
                    getNotificationManager()?.cancelAll()

                    // close this activity
                    setFinishRequested(true, Triple(0, null, true))
                    // The finish request is queued before the start request, so the user lands on
                    // SplashStartActivity once the session has been cleared.
                    setActivityToStart(true, Triple(SplashStartActivity::class.java, null, null))
                } catch (exception: NoInternetConnectionException) {
                    exception.printStackTrace()
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEUTRAL, null)
                    )
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEGATIVE, getErrorNoInternetConnectionText())
                    )
                }
                // This runs after both the success path and the no-internet path.
                setLoading(true, Pair(true, null))
                // Clearing the field lets a later logOut call start a new job.
                userProfileLogOutJob = null
            }
        }
    }

    /**
     * When move is false, nothing changes. Otherwise, async is passed unchanged to every setter
     * below.
     */
    private fun moveToUserProfileIfRequired(async: Boolean, move: Boolean) {
        if (move) {
            // move to profile
            setCurrentFragmentPosition(async, MainBottomNavigation.PROFILE)
            // remove previous selected main item position
            setNavigationSelectedId(async, null)
            setProfileButtonState(async, true)
            // select profile fragment
            onProfileTabSelected(async, R.id.profile_base_information)
        }
    }

    fun launchAppReview() {
        getReviewInfoUseCase.invoke(
            { reviewInfo: ReviewInfo ->
                mutableEvent.trySend(MainViewEvent.LaunchAppReview(reviewInfo))
            },
            { message: String ->
                Log.e(javaClass.name, message)
            }
        )
    }

    companion object {
        /**
         * modelClass is never checked. This factory always returns the instance built by
         * assistedFactory for the given application.
         */
        fun providesFactory(
            assistedFactory: MainViewModelFactory,
            application: Application
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast to T cannot be checked at runtime because of type erasure.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(application) as T
        }
    }
}
