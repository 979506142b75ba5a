/*
 * Backs an announcement details screen: it seeds its state from the launching Intent and from
 * cached repository data, then refreshes that state from the network in coroutines on
 * Dispatchers.IO. Each piece of display state is a private MutableLiveData with a setter and a
 * read-only public LiveData; the setters use postValue when called from a background coroutine and
 * assign directly on the main thread. Two display methods copy announcementItem, userProfile and
 * the owner counts into that LiveData, and they run again after each fetch. Each running coroutine
 * is stored in a nullable Job field and clears that field itself when it ends. The favourite and
 * list jobs poll those fields until they are null, so they run only after the loaders finish.
 */
package pl.pritalia.activity.announcement.details

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType

import java.util.Locale

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.pritalia.App
import pl.pritalia.activity.announcement.owner.AnnouncementDetailsOwnerActivity
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.PrefixedText
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class AnnouncementDetailsViewModel(
    application: Application,
    data: Intent?
) : BaseViewModel(application, data) {

    // Coroutine dependant data
    private var detailsJob: Job? = null
    /**
     * Like detailsJob, each of these fields holds a running coroutine and is null when idle; the
     * waiting loops below read these fields to decide when they may proceed.
     */
    private var favouriteOnListToggleJob: Job? = null
    private var favouriteToggleJob: Job? = null
    private var userProfileJob: Job? = null
    private var listJob: Job? = null

    private var paymentFlowState = PaymentFlowState.ITEM_DETAILS
    /**
     * Falls back to -1L when there is no Intent or it has no ID extra; this id is used only if no
     * serialized item was passed.
     */
    private var announcementId: Long = data?.getLongExtra(Extras.ID, -1L) ?: -1L
    /**
     * Without a serialized item, a placeholder is built from the extra id with -1L and null
     * defaults, and it stays on screen until a fetch assigns a real item.
     */
    internal var announcementItem: AnnouncementItem =
        (data?.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem)
            ?: AnnouncementItem(announcementId, -1L, null, null, null, false, -1L, false, null, null, null, null, null, null, null)
    /**
     * These cached repository lookups run at construction, before any network call, so they may
     * return null on a first visit.
     */
    private var announcementCategory: CategoryItem? = announcementRepository.getAnnouncementCategory(announcementItem?.categoryId)
    internal var userInfo: User? = accountRepository.getUserInfo(announcementItem?.userId ?: -1L)
    internal var userProfile: UserProfile? = accountRepository.getUserProfile(announcementItem?.userId)

    private val categoryTextData = MutableLiveData<String?>(null)
    private val locationTextData = MutableLiveData<String?>(null)
    private val titleTextData = MutableLiveData<String?>(null)
    private val descriptionTextData = MutableLiveData<String?>(null)
    private val favouriteStateData = MutableLiveData(false)
    private val imageListData = MutableLiveData<List<String>>(listOf())
    private val userProfileNameAndSurnameData = MutableLiveData<String?>(null)
    /**
     * Profile LiveData start from the cached profile so the screen has values before the profile
     * request returns.
     */
    private val userProfileNameData = MutableLiveData<String?>(userProfile?.firstName ?: null)
    private val userProfileSurnameData = MutableLiveData<String?>(userProfile?.lastName ?: null)
    private val userProfileAvatarData = MutableLiveData<String?>(userProfile?.avatar ?: null)
    private val userProfileUsernameData = MutableLiveData<String?>(
        accountRepository.getPreparedUserProfileNameAndSurname(
            userProfile?.user,
            userProfile?.firstName,
            userProfile?.lastName
        )
    )
    /**
     * Placed between the label and the count in both PrefixedText lines, e.g. label, then ": ",
     * then "12".
     */
    private val userProfileBaseInfoSeparatorText = ": "
    /**
     * The arguments pair each text part with its colour: the label and separator in blue, the
     * count in the highlight colour. The count becomes "0" when userInfo or its count is null.
     */
    private val userProfileRecommendationsTextData = MutableLiveData<PrefixedText>(
        PrefixedText(
            recommendationsText,
            App.Companion.Defaults.Colors.textColorBlue,
            userProfileBaseInfoSeparatorText,
            App.Companion.Defaults.Colors.textColorBlue,
            userInfo?.recommendingUsersCount?.toString() ?: 0.toString(),
            App.Companion.Defaults.Colors.colorPrimaryHighlight
        )
    )
    private val userProfileSoldTextData = MutableLiveData<PrefixedText>(
        PrefixedText(
            soldText,
            App.Companion.Defaults.Colors.textColorBlue,
            userProfileBaseInfoSeparatorText,
            App.Companion.Defaults.Colors.textColorBlue,
            userInfo?.soldProductOffersCount?.toString() ?: 0.toString(),
            App.Companion.Defaults.Colors.colorPrimaryHighlight
        )
    )

    /**
     * Holds the owner's other announcements for the list below the details, with the current
     * announcement removed.
     */
    private val announcementUserListData = MutableLiveData<List<AnnouncementItem>>(
        listOf<AnnouncementItem>()
    )
    /**
     * Starts false, so the empty state is not shown before the list has been fetched.
     */
    private val isAnnouncementUserListEmptyData = MutableLiveData(false)

    /**
     * Order matters: cached data is shown synchronously first, then the profile request and the
     * details request (with banner ads) start in parallel on IO.
     */
    init {
        detailsScreenType = ListType.ANNOUNCEMENT
        displayUserProfileInformation(false)
        displayAnnouncementInformation(false)
        fetchOrGetUserProfileInformation()
        fetchDisplayDetails(true, true)
    }

    /**
     * Like the other setters, async=true uses postValue, which may be called from an IO coroutine
     * and delivers later on the main thread (several posts before delivery collapse into the last
     * one). async=false sets the value at once and must run on the main thread.
     */
    internal fun setAnnouncementUserListEmpty(async: Boolean, value: Boolean) {
        if (async)
            isAnnouncementUserListEmptyData.postValue(value)
        else
            isAnnouncementUserListEmptyData.value = value
    }
    val isAnnouncementUserListEmpty: LiveData<Boolean>
        get() = isAnnouncementUserListEmptyData

    internal fun setAnnouncementUserList(async: Boolean, value: List<AnnouncementItem>) {
        if (async)
            announcementUserListData.postValue(value)
        else
            announcementUserListData.value = value
    }
    val announcementUserList: LiveData<List<AnnouncementItem>>
        get() = announcementUserListData

    private fun setFavouriteState(async: Boolean, value: Boolean) {
        if (async)
            favouriteStateData.postValue(value)
        else
            favouriteStateData.value = value
    }
    val favouriteState: LiveData<Boolean>
        get() = favouriteStateData

    private fun setUserProfileNameAndSurname(async: Boolean, value: String?) {
        if (async)
            userProfileNameAndSurnameData.postValue(value)
        else
            userProfileNameAndSurnameData.value = value
    }
    val userProfileNameAndSurname: LiveData<String?>
        get() = userProfileNameAndSurnameData

    private fun setUserProfileRecommendationsText(async: Boolean, value: PrefixedText) {
        if (async)
            userProfileRecommendationsTextData.postValue(value)
        else
            userProfileRecommendationsTextData.value = value
    }
    val userProfileRecommendationsText: LiveData<PrefixedText>
        get() = userProfileRecommendationsTextData

    private fun setUserProfileSoldText(async: Boolean, value: PrefixedText) {
        if (async)
            userProfileSoldTextData.postValue(value)
        else
            userProfileSoldTextData.value = value
    }
    val userProfileSoldText: LiveData<PrefixedText>
        get() = userProfileSoldTextData

    private fun setUserProfileAvatar(async: Boolean, value: String?) {
        if (async)
            userProfileAvatarData.postValue(value)
        else
            userProfileAvatarData.value = value
    }
    val userProfileAvatar: LiveData<String?>
        get() = userProfileAvatarData

    private fun setUserProfileName(async: Boolean, value: String?) {
        if (async)
            userProfileNameData.postValue(value)
        else
            userProfileNameData.value = value
    }
    val userProfileName: LiveData<String?>
        get() = userProfileNameData

    private fun setUserProfileSurname(async: Boolean, value: String?) {
        if (async)
            userProfileSurnameData.postValue(value)
        else
            userProfileSurnameData.value = value
    }
    val userProfileSurname: LiveData<String?>
        get() = userProfileSurnameData

    private fun setUserProfileUsername(async: Boolean, value: String?) {
        if (async)
            userProfileUsernameData.postValue(value)
        else
            userProfileUsernameData.value = value
    }
    val userProfileUsername: LiveData<String?>
        get() = userProfileUsernameData

    private fun setImageList(async: Boolean, value: List<String>) {
        if (async)
            imageListData.postValue(value)
        else
            imageListData.value = value
    }
    val imageList: LiveData<List<String>>
        get() = imageListData

    private fun setCategoryText(async: Boolean, value: String?) {
        if (async)
            categoryTextData.postValue(value)
        else
            categoryTextData.value = value
    }
    val categoryText: LiveData<String?>
        get() = categoryTextData

    private fun setTitleText(async: Boolean, value: String?) {
        if (async)
            titleTextData.postValue(value)
        else
            titleTextData.value = value
    }
    val titleText: LiveData<String?>
        get() = titleTextData

    private fun setDescriptionText(async: Boolean, value: String?) {
        if (async)
            descriptionTextData.postValue(value)
        else
            descriptionTextData.value = value
    }
    val descriptionText: LiveData<String?>
        get() = descriptionTextData

    private fun setLocationText(async: Boolean, value: String?) {
        if (async)
            locationTextData.postValue(value)
        else
            locationTextData.value = value
    }
    val locationText: LiveData<String?>
        get() = locationTextData

    /**
     * Display information in the UI
     */
    private fun displayAnnouncementInformation(async: Boolean) {
        // Interaction is disabled while fields are rewritten, and it is re-enabled at the end of
        // this method.
        setUserInteractionEnabled(async, false)
        setLoading(true, Pair(true, pleaseWaitText))

        val theAnnouncementData = announcementItem
        // The category is looked up again because announcementItem may have been replaced by a
        // fetch since construction.
        announcementCategory = announcementRepository.getAnnouncementCategory(theAnnouncementData.categoryId)

        val imageList = mutableListOf<String>()
        // Only images whose url passes Base.isNull are kept. For example, three images, one with a
        // null url, give a list of two urls.
        for (announcementImage in theAnnouncementData.images) {
            Flog.a(TAG, "[displayAnnouncementInformation] announcementImage -> $announcementImage")

            if (!Base.isNull(announcementImage.url)) {
                imageList += announcementImage.url!!
            }
        }
        setImageList(async, imageList)

        // Keeps announcementId in step with the item that is currently shown, so later lookups by
        // id use the fetched id.
        announcementId = theAnnouncementData.id

        setTitle(async, theAnnouncementData.title)
        setTitleText(async, theAnnouncementData.title)
        // Produces text like "<announcementIdText>: 42".
        setId(async, "${announcementIdText}: ${theAnnouncementData.id}")
        // A null or non-positive timestamp gives null, so no creation date is shown. A positive
        // value is formatted as day-month-year and 24-hour time using the Polish locale.
        val setupDate = theAnnouncementData.createdAtMillis?.toLong().let {
            if (it != null && it > 0L)
                "${createdText}: ${DateUtil.millisToDateString(
                    it,
                    "dd-MM-yyyy HH:mm:ss",
                    Locale.forLanguageTag("PL")
                )}"
            else
                null
        } ?: null
        setDate(async, setupDate)
        setDescriptionText(async, theAnnouncementData.content)
        setFavouriteState(async, theAnnouncementData.favourite)

        setCategoryText(async, announcementCategory?.name)
        setLocationText(async, theAnnouncementData.getLocationDisplay())

        // Interaction and loading are restored synchronously here, so this method leaves the
        // screen idle whichever thread state it was called with.
        setUserInteractionEnabled(async, true)
        setLoading(true, Pair(false, null))
    }

    /**
     * The counts come from announcementItem.owner rather than userInfo and fall back to 0. The
     * username uses the owner's username first and userProfile.user when the owner or its username
     * is null.
     */
    private fun displayUserProfileInformation(async: Boolean) {
        setUserProfileAvatar(async, userProfile?.avatar ?: null)
        announcementItem?.owner?.recommendingUsersCount
        setUserProfileRecommendationsText(async,
            PrefixedText(
                recommendationsText,
                App.Companion.Defaults.Colors.textColorBlue,
                userProfileBaseInfoSeparatorText,
                App.Companion.Defaults.Colors.textColorBlue,
                (announcementItem?.owner?.recommendingUsersCount ?: 0).toString(),
                App.Companion.Defaults.Colors.colorPrimaryHighlight
            )
        )
        setUserProfileSoldText(async,
            PrefixedText(
                soldText,
                App.Companion.Defaults.Colors.textColorBlue,
                userProfileBaseInfoSeparatorText,
                App.Companion.Defaults.Colors.textColorBlue,
                (announcementItem?.owner?.soldProductOffersCount ?: 0).toString(),
                App.Companion.Defaults.Colors.colorPrimaryHighlight
            )
        )

        setUserProfileUsername(async,
            announcementItem?.owner?.username ?: userProfile?.user ?: null
        )
        Log.d(TAG, "[displayUserProfileInformation] async -> $async / userProfile?.user (${userProfile != null}) -> ${userProfile?.user} / userInfo?.username (${userInfo != null}) -> ${userInfo?.username}")
    }

    /**
     * Get the user profile information
     */
    private fun fetchOrGetUserProfileInformation() {
        // Any earlier profile request is cancelled before a new one starts, so only one can write
        // the profile fields at a time.
        userProfileJob?.cancel(jobCancelMessage)
        userProfileJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                // Finish, snackbar, message and error state are reset before the request, so
                // results left by an earlier request are not shown again.
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)

                App.instance?.logEvent(EventType.ACTION, this.javaClass, "[fetchOrGetUserProfileInformation] userId -> ${announcementItem?.userId}")

                val accountResult = accountRepository.userProfile(
                    announcementItem?.userId
                )
                Log.d(
                    TAG,
                    "[fetchOrGetUserProfileInformation] success -> ${accountResult.success}"
                )

                // Only an explicit false counts as failure, and the message is taken from an
                // ErrorCode result or falls back to the generic error text.
                if (accountResult.success == false) {
                    val message = (accountResult.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    // Load the user profile data and display it
                    userProfile = accountRepository.getUserProfile(announcementItem?.userId)
                    displayUserProfileInformation(true)
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            // Clearing the field is what lets the polling loops in the list and favourite jobs
            // continue.
            userProfileJob = null
        }
    }

    /**
     * Get the user other list information
     */
    private fun fetchOrGetUserOtherItemsList() {
        listJob?.cancel(jobCancelMessage)
        // Launched on IO; the polling loop below checks every millisecond until both loader fields
        // are null.
        listJob = viewModelScope.launch(Dispatchers.IO) {
            // Wait until the details and user profile jobs have finished their work
            while (detailsJob != null || userProfileJob != null) delay(1L)

            try {
                setUserInteractionEnabled(true, false)

                App.instance?.logEvent(EventType.ACTION, this.javaClass, "[fetchOrGetUserOtherItemsList] userId -> ${announcementItem?.userId}")

                // Passes -1L as the user id when the announcement has no owner id.
                val accountResult = accountRepository.listForUser(CategoryType.ANNOUNCEMENT, announcementItem?.userId ?: -1L, null)
                val ouAnnouncementItemList = mutableListOf<AnnouncementItem>()
                // The result is used only when it is a MutableList, and its elements are assumed
                // to be AnnouncementItem; any other result gives an empty list.
                if (accountResult.result is MutableList<*>)
                    ouAnnouncementItemList.addAll((accountResult.result as MutableList<AnnouncementItem>))

                // Lookup and remove the current announcement from the user owned announcements (the currently displayed one should not be a part of the list)
                for (index in ouAnnouncementItemList.indices) {
                    val currentAnnouncementItemToCheck = ouAnnouncementItemList.getOrNull(index)
                    val currentAnnouncementItem = announcementItem

                    if (currentAnnouncementItemToCheck != null && currentAnnouncementItem != null &&
                        currentAnnouncementItemToCheck.id == currentAnnouncementItem.id
                    ) {
                        // Only the first entry with a matching id is removed; the break is needed
                        // because removeAt shifts the later indices. For example, ids [5, 7, 9]
                        // with current id 7 become [5, 9].
                        ouAnnouncementItemList.removeAt(index)
                        break
                    }
                }

                // The list and its emptiness flag are posted together, e.g. removing the only
                // entry posts an empty list and true.
                setAnnouncementUserList(true, ouAnnouncementItemList)
                setAnnouncementUserListEmpty(true, ouAnnouncementItemList.isEmpty())
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            setUserInteractionEnabled(true, true)
            listJob = null
        }
    }

    /**
     * Show the current favourite state and request the API favourite update
     */
    fun onLikeClicked() {
        // Republishes the stored value, so the heart shows announcementItem.favourite until the
        // API call succeeds and posts the new state.
        setFavouriteState(false, announcementItem?.favourite ?: false)
        onFavouriteClicked()
    }

    fun onAskQuestionClicked() {
        // Passes an empty title and owner id -1 when those values are missing, and requests a
        // CONVERSATION result.
        startConversationMessageListActivity(
            null,
            announcementItem,
            announcementItem?.title ?: "",
            announcementItem?.conversationId,
            announcementItem?.userId ?: -1,
            null,
            announcementItem?.id,
            RequestCode.CONVERSATION
        )
    }

    /**
     * Request the API favourite update of the displayed announcement
     * and update the local favourite state on success
     */
    private fun onFavouriteClicked() {
        // Prevent double calls
        if (favouriteToggleJob != null) return

        favouriteToggleJob?.cancel("new request")
        // Waits for the profile and details loaders first, so the favourite flag it reads comes
        // from the latest fetched item.
        favouriteToggleJob = viewModelScope.launch(Dispatchers.IO) {
            // Wait until other jobs have finished their work
            while (userProfileJob != null || detailsJob != null) delay(1L)

            setUserInteractionEnabled(true, false)
            try {
                // The request asks for the opposite of the stored flag: a favourite item sends
                // false, and a non-favourite item sends true.
                val desiredFavouriteValue = announcementItem == null || !announcementItem.favourite

                val announcementFavouriteResult = announcementRepository.announcementFavourite(desiredFavouriteValue, announcementItem?.id ?: -1)

                securityLogOutIfNeeded(announcementFavouriteResult)

                Log.d(
                    "productFavourite",
                    "[onProductFavouriteClicked] success -> ${announcementFavouriteResult?.success}"
                )

                if (announcementFavouriteResult.success == false) {
                    val message = (announcementFavouriteResult.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    // The local flag changes only after the server accepts the request, so a
                    // failed call leaves the heart unchanged.
                    announcementItem?.favourite = desiredFavouriteValue
                    setFavouriteState(true, announcementItem?.favourite ?: false)
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }
            setUserInteractionEnabled(true, true)
            favouriteToggleJob = null
        }
    }

    /**
     * Request the API favourite update of an announcement on the user list
     * and toggle its local favourite state on success
     */
    fun onListFavouriteClicked(position: Int, announcementToggle: AnnouncementItem) {
        // Prevent double calls
        if (favouriteOnListToggleJob != null) return

        favouriteOnListToggleJob?.cancel("new request")
        // Loading and disabled interaction are shown at once, before the wait for the list,
        // profile and details jobs to clear.
        favouriteOnListToggleJob = viewModelScope.launch(Dispatchers.IO) {
            setUserInteractionEnabled(true, false)
            setLoading(true, Pair(true, pleaseWaitText))
            try {
                // Wait until other jobs have finished their work
                while (listJob != null || userProfileJob != null || detailsJob != null) delay(1L)

                // Sends the inverse of the tapped item's current flag for that item's id, without
                // touching announcementItem.
                val productFavouriteResult = announcementRepository.announcementFavourite(!announcementToggle.favourite, announcementToggle.id)

                if (productFavouriteResult.success == false) {
                    val message = (productFavouriteResult.result as? ErrorCode)?.message
                        ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    // On success the tapped object is toggled in place and stored at position in a
                    // copy of the current list. Posting a new list instance lets observers see a
                    // change; position must be a valid index in the posted list.
                    announcementToggle.toggleFavourite()
                    val userAnnouncementList = announcementUserListData.value?.toMutableList() ?: mutableListOf()

                    userAnnouncementList[position] = announcementToggle
                    setAnnouncementUserList(true, userAnnouncementList)
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            favouriteOnListToggleJob = null
        }
    }

    /**
     * Display all images related to the item
     */
    fun onImageClicked(url: String?) {
        // Passes the tapped url together with the whole current image list, so the fullscreen
        // viewer can page through all images.
        startFullscreenImageDisplayListActivity(
            announcementItem?.title,
            url,
            imageList.value
        )
    }

    /**
     * Open an advert's details
     */
    fun onAnnouncementClicked(announcement: AnnouncementItem) {
        // Opens the tapped list entry as a new details screen; the false flag matches the
        // synchronous path used by the other click handlers.
        startAnnouncementDetailsActivity(
            false,
            announcement,
            null
        )
    }

    /**
     * Puts the id and the serialized item under the same Extras keys that this view model reads at
     * construction. Owned items go to the owner screen, and the result comes back under
     * RequestCode.ANNOUNCEMENT.
     */
    private fun startDetailsActivity(
        async: Boolean,
        announcement: AnnouncementItem
    ) {
        // Posts an empty Triple first, which clears any earlier start request before the real
        // target is set.
        setActivityToStart(async, Triple(null, null, null))

        val announcementData = Bundle()
        announcementData.putLong(Extras.ID, announcement.id)
        announcementData.putSerializable(Extras.ANNOUNCEMENT, announcement)

    setActivityToStart(
      async,
      Triple(
        if (announcement?.isOwner == true)
          AnnouncementDetailsOwnerActivity::class.java
        else
          AnnouncementDetailsActivity::class.java,
        announcementData,
        RequestCode.ANNOUNCEMENT
      )
    )
  }

    /**
     * Detect changes performed on the current announcement entry
     * If a change has been made perform a complete refresh
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, dataContainer: Intent?) {
        // Only an OK result for RequestCode.ANNOUNCEMENT is handled; every other request or result
        // code is ignored.
        when (requestCode) {
            RequestCode.ANNOUNCEMENT -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Refresh the screen if changes have been made requiring it
                        displayAnnouncementInformation(false)
                        // Only the details result is awaited here; banner ads are still requested
                        // but their errors are not reported.
                        fetchDisplayDetails(true, false)
                    }
                }
            }
        }
    }

    /**
     * When the back button is pressed return the current announcement data
     */
    fun onBackPressed() {
        // Returns the current item, which may have a changed favourite flag, with
        // ChangeType.UPDATE so the caller can refresh its copy.
        val resultIntent = Intent()

        resultIntent.putExtra(Extras.ID, announcementItem?.id ?: -1L)
        resultIntent.putExtra(Extras.ANNOUNCEMENT, announcementItem)
        resultIntent.putExtra(Extras.CHANGE_TYPE, ChangeType.UPDATE)

        // -1 is the value of Activity.RESULT_OK.
        setFinishRequested(false, Triple(-1, resultIntent, false))
    }

    /**
     * Get the announcement details and the banner ads list
     */
    private fun fetchDisplayDetails(announcementDetails: Boolean, bannerAdsList: Boolean) {
        // A new call cancels the running details job. Through the completion handler below, that
        // also cancels its details request.
        detailsJob?.cancel(jobCancelMessage)
        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)

                setLoading(true, Pair(true, pleaseWaitText))

                Log.d(TAG, "[fetchOrGetProductDetails] announcementItem -> $announcementItem")

                // Each deferred returns a success flag and an optional error text; these pairs
                // feed getErrorMessageFromDefferredTaskList.
                val jobList = mutableListOf<Deferred<Pair<Boolean, String?>>>()

                // Both deferreds are started at once whatever the flags say; the flags only decide
                // which results are awaited and checked for an error. They are children of
                // viewModelScope, not of this job. The details request is cancelled when
                // detailsJob is cancelled.
                val detailsDeferred = viewModelScope.async(Dispatchers.IO) {
                    return@async fetchDetails()
                }

                this.coroutineContext[Job]?.invokeOnCompletion { cause ->
                    if (cause != null) detailsDeferred.cancel()
                }

                val bannerAdsListDeferred = viewModelScope.async(Dispatchers.IO) {
                    return@async fetchBannerAds()
                }

                if (announcementDetails)
                    jobList.add(detailsDeferred)
                if (bannerAdsList)
                    jobList.add(bannerAdsListDeferred)

                // With both flags false nothing is awaited and no snackbar is set, but the display
                // methods below still run.
                if (announcementDetails || bannerAdsList) {
                    val loadAnnouncementDetailsTaskResultList = jobList.awaitAll()

                    val errorMessage =
                        getErrorMessageFromDefferredTaskList(loadAnnouncementDetailsTaskResultList)

                    // The neutral message is posted before any error, so a snackbar from an
                    // earlier run is cleared even when this run succeeds.
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    if (!Base.isNull(errorMessage)) {
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage.toString()))
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            // Display results from all the gathered data at the same time
            displayUserProfileInformation(true)
            displayAnnouncementInformation(true)

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            detailsJob = null
        }
    }

    /**
     * Get the announcement details
     */
    private fun fetchOrGetAnnouncementDetails() {
        // Follows the same job pattern as fetchDisplayDetails but makes a single request whose
        // result is expected as a Pair of User and AnnouncementItem.
        detailsJob?.cancel(jobCancelMessage)
        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)

                setLoading(true, Pair(true, pleaseWaitText))

                val fetchAnnouncementResult = announcementRepository.fetchAnnouncementSingle(announcementItem?.id ?: -1)
                Log.d(
                    TAG,
                    "[fetchOrGetAnnouncementDetails] success -> ${fetchAnnouncementResult.success}"
                )

                // On failure announcementItem and the profile are left unchanged, and only the
                // snackbar reports the error.
                if (fetchAnnouncementResult.success == false) {
                    val message = (fetchAnnouncementResult.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    val announcementData = fetchAnnouncementResult.result as? Pair<*, *>

                    // Reload the stored user profile data
                    userProfile = accountRepository.getUserProfile(announcementItem?.userId)

                    // The owner comes from the response when it is a User, otherwise from the
                    // cached account data for the owner id (-1 if missing).
                    userInfo = (announcementData?.first as? User) ?: accountRepository.getUserInfo(announcementItem?.userId ?: -1)
                    // A separate profile request starts when the cached profile is missing or has
                    // no avatar or user; it cancels any profile job already running.
                    if (!(
                            userProfile != null &&
                            !Base.isNull(userProfile?.avatar) && !Base.isNull(userProfile?.user)
                        )
                    )
                        fetchOrGetUserProfileInformation()

                    (announcementData?.second as? AnnouncementItem)?.also {
                        // The displayed item is replaced only when the second part of the result
                        // really is an AnnouncementItem.
                        announcementItem = it
                    }

                    Log.d(TAG, "[fetchOrGetAnnouncementDetails] first -> ${announcementData?.first as? User}")
                    Log.d(TAG, "[fetchOrGetAnnouncementDetails] second -> ${announcementData?.second as? AnnouncementItem}")
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            // Display results from all the gathered data at the same time
            displayUserProfileInformation(true)
            displayAnnouncementInformation(true)

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            detailsJob = null
        }
    }

    /**
     * Uses the displayed item's id so notifications about this announcement are removed while the
     * screen is visible.
     */
    override fun onStart() {
        super.onStart()

        // Cancel existing notifications for the displayed announcement
        cancelNotification(announcementItem?.id ?: announcementId)
    }

    /**
     * Called when the view model is about to be destroyed
     */
    override fun onCleared() {
        // Each job is cancelled with jobCancelMessage and its field set to null, so no loop is
        // left waiting on a job that will never finish.
        super.onCleared()

        detailsJob?.cancel(jobCancelMessage)
        detailsJob = null

        userProfileJob?.cancel(jobCancelMessage)
        userProfileJob = null

        favouriteToggleJob?.cancel(jobCancelMessage)
        favouriteToggleJob = null

        listJob?.cancel(jobCancelMessage)
        listJob = null

        favouriteOnListToggleJob?.cancel(jobCancelMessage)
        favouriteOnListToggleJob = null
    }

    /**
     * Copies only when the item has a non-empty title and a positive id; the placeholder item with
     * id -1 is never copied.
     */
    fun onCopyIdToClipboard() {
        if (
            !Base.isNull(announcementItem?.title) &&
            announcementItem?.id != null && announcementItem?.id!! > 0
        )
            onCopyToClipboard(announcementItem.title!!, announcementItem.id.toString())
    }

    companion object {
        /**
         * Log tag shared by the Log and Flog calls in this class.
         */
        const val TAG = "AnnouncementDetailsViewModel"
    }
}
