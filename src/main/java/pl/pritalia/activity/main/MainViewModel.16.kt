package pl.pritalia.activity.main

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import pl.pritalia.App
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.constants.SettingsType
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.data.model.UserProfile
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

@SuppressLint("NullSafeMutableLiveData")
class MainViewModel @AssistedInject constructor(
) : BaseViewModel() {

    /**
     * providesFactory ignores modelClass and always returns the instance built by assistedFactory,
     * cast to T, so it only suits requests for this view model.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun providesFactory(
            assistedFactory: MainViewModelFactory,
            application: Application
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(application) as T
                }
            }
        }
    }

    var userProfile: UserProfile? = null

    private var itemCreateEditJob: Job? = null

    /**
     * Unlimited capacity means trySend never fails for lack of room, and events stay buffered
     * until the view collects them.
     */
    private val mutableEvent: Channel<MainViewEvent> = Channel(Channel.UNLIMITED)

    /**
     * Does nothing while a previous run is still active or when no auth token is stored.
     */
    private fun fetchOrGetFavouritesList(clearBefore: Boolean) {
        if (favouritesListJob != null) {
            return
        }
        if (sessionManager.fetchAuthToken() == null) {
            return
        }
        favouritesListJob?.cancel("new request")
        favouritesListJob = viewModelScope.launch(Dispatchers.IO) {
            setIsFavouritesLisUserInteractionEnabled(true, false)
            // A list that is not set yet counts as zero items, so the empty state is shown.
            val favouriteListItemsCount = announcementFavouriteList.value?.size ?: 0
            setFavouriteListEmpty(true, favouriteListItemsCount == 0)
            setIsFavouritesLisUserInteractionEnabled(true, true)
            favouritesListJob = null
        }
    }

    fun onAnnouncementCategorySelected(position: Int, category: CategoryItem) {
        Log.d("MainViewModel", "onProductOfferCategorySelected")
        setAnnouncementCategorySelected(false, Pair(position, category))
    }

    fun onAnnouncementListRefreshRequested() {
        fetchOrGetAnnouncementCategoryList()
    }

    fun onAnnouncementClicked(announcement: AnnouncementItem) {
        startAnnouncementDetailsActivity(false, announcement, RequestCode.ANNOUNCEMENT)
    }

    /**
     * One toggle at a time: a second click is dropped until this job clears its own field.
     */
    fun onAnnouncementFavouriteClicked(item: AnnouncementItem) {
        if (announcementFavouriteToggleJob != null) {
            return
        }
        announcementFavouriteToggleJob?.cancel("new request")
        announcementFavouriteToggleJob = viewModelScope.launch(Dispatchers.IO) {
            setIsAnnouncementLisUserInteractionEnabled(true, false)
            setIsFavouritesLisUserInteractionEnabled(true, false)
            setLoading(true, Pair(true, pleaseWaitText))
            // Both lists stay disabled and the loading overlay stays up until the cleanup after
            // the try block.
            try {
                // wait until the announcement and favourites list requests are finished
                while (
                    announcementCategoryListJob != null
                    || announcementListJob != null
                    || favouritesListJob != null
                ) {
                    delay(1)
                }
                // Sends the requested new state, the opposite of the current flag, and flips the
                // local item only after the server reports success.
                val result = announcementRepository.announcementFavourite(!item.favourite, item.id)
                Log.d("announcementFavourite", "[onAnnouncementFavouriteClicked] success -> ${result.success}")
                securityLogOutIfNeeded(result)
                if (result.success) {
                    item.toggleFavourite()
                    updateOrRemoveAnnouncementItemOnLists(true, ChangeType.UPDATE, item)
                    delay(150)
                }
                else {
                    // On a failed result the item is taken off the lists instead of being left in
                    // a stale state.
                    updateOrRemoveAnnouncementItemOnLists(true, ChangeType.REMOVE, item)
                }
            }
            catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                // Posting a neutral message first clears any snackbar already shown before the
                // error is posted.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            // This cleanup runs after both success and a no-connection error.
            val favouriteListItemsCount = announcementFavouriteList.value?.size ?: 0
            Log.d("productFavourite", "[onProductFavouriteClicked] favouriteListItemsCount -> $favouriteListItemsCount")
            setFavouriteListEmpty(true, favouriteListItemsCount == 0)
            updateUserProfileFavouritesCount()
            setIsAnnouncementLisUserInteractionEnabled(true, true)
            setIsFavouritesLisUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            announcementFavouriteToggleJob = null
        }
    }

    /**
     * Ignores the click while a previous create or edit check is still running.
     */
    private fun itemCreateOrEditClicked(itemType: CategoryType, itemId: Long?) {
        if (itemCreateEditJob != null) {
            return
        }
        itemCreateEditJob?.cancel(jobCancelMessage)
        val methodTAG = "itemCreateOrEditClickedTAG"
        itemCreateEditJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Resets dialogs, messages and errors left from an earlier attempt before any
                // waiting starts.
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, null)
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))
                setIsRefreshing(true, false)

                // wait until all pending requests are finished
                while (
                    forbiddenWordsListJob != null
                    || announcementCategoryListJob != null
                    || buyCategoryListJob != null
                    || updateOrRemoveProductOfferItemOnListsJob != null
                    || productOfferFavouriteToggleJob != null
                    || announcementCategoryListJob != null
                    || announcementListJob != null
                    || startProductOfferListJob != null
                    || productOfferCategoryListJob != null
                    || copyImageFileJob != null
                    || userProfileSaveJob != null
                    || userProfileRemoveJob != null
                    || userProfileJob != null
                    || pushMessageJob != null
                    || platformBannerListJob != null
                ) {
                    delay(1)
                }
                // Loads the profile again rather than relying on the cached userProfile field.
                val resultUserProfile = accountRepository.userProfile(null)
                if (!resultUserProfile.success) {
                    setSnackbarMessage(
                        true, Pair(
                            SnackBarMessage.TYPE.NEGATIVE,
                            (resultUserProfile.result as? ErrorCode)?.message ?: errorBaseText
                        )
                    )
                    setUserInteractionEnabled(true, true)
                    setLoading(true, Pair(false, null))
                    // return@launch skips the shared cleanup below, so each early exit clears the
                    // guard itself, or later clicks would be ignored.
                    itemCreateEditJob = null
                    return@launch
                }
                val loggedInUserProfile = accountRepository.loggedInUserProfile
                // Products always need the profile information. Announcements need it only when
                // the ENABLE_ANNOUNCEMENT_EMPTY_PROFILE_BLOCK setting exists with value true; a
                // missing settings list or entry counts as false.
                val userProfileProvideInformationRequired = when (itemType) {
                    CategoryType.PRODUCT -> true
                    CategoryType.ANNOUNCEMENT -> App.appSettingsList?.firstOrNull { it.settingsType == SettingsType.ENABLE_ANNOUNCEMENT_EMPTY_PROFILE_BLOCK }?.value == true
                }

                Log.d(methodTAG, "userProfileProvideInformationRequired -> ${userProfileProvideInformationRequired}")
                Log.d(methodTAG, "userProfile?.paymentsAllowed -> ${loggedInUserProfile.paymentsAllowed}")
                if (userProfileProvideInformationRequired && !loggedInUserProfile.paymentsAllowed) {
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, DialogMessage(message = errorUserProfileFillRequiredInformationMissing))
                    setUserInteractionEnabled(true, true)
                    setLoading(true, Pair(false, null))
                    itemCreateEditJob = null
                    return@launch
                }

                // Products open through the event channel, while announcements go through the
                // activity-start state with itemId, which may be null.
                if (itemType == CategoryType.PRODUCT) {
                    mutableEvent.trySend(MainViewEvent.OpenCreateOfferActivity)
                }
                else if (itemType == CategoryType.ANNOUNCEMENT) {
                    startAnnouncementCreateEditActivity(true, itemId, RequestCode.ANNOUNCEMENT)
                }
            }
            catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            itemCreateEditJob = null
        }
    }

    private val sessionManager = SessionManager()
    /**
     * Each field holds the running job for its request and is set back to null by that job when it
     * ends; the wait loops treat non-null as still busy.
     */
    private var productOfferCategoryListJob: Job? = null
    private var forbiddenWordsListJob: Job? = null
    private var announcementCategoryListJob: Job? = null
    private var announcementListJob: Job? = null
    private var buyCategoryListJob: Job? = null
    private var startProductOfferListJob: Job? = null
    private var copyImageFileJob: Job? = null
    private var updateOrRemoveProductOfferItemOnListsJob: Job? = null
    private var pushMessageJob: Job? = null
    private var favouritesListJob: Job? = null
    private var userProfileJob: Job? = null
    private var userProfileSaveJob: Job? = null
    private var userProfileRemoveJob: Job? = null
    private var productOfferFavouriteToggleJob: Job? = null
    private var announcementFavouriteToggleJob: Job? = null
}
