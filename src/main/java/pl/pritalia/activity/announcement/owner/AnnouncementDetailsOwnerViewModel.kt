/*
 * Drives the owner's detail screen for one announcement: it shows the announcement's text, images,
 * dates, category, location and valid service flags, the owner's other announcements, and the
 * publish and extend buttons, and it handles delete, edit and payment results. Construction first
 * renders the item passed in the Intent, then starts a background refresh that replaces that item
 * with the server copy and renders it again. Each background operation keeps its Job in its own
 * field, cancels the previous one before launching, and sets the field back to null when it
 * finishes. The payment-result waiter depends on this, because it polls those fields until all
 * three are null. Values written from IO coroutines are posted to LiveData, and values written on
 * the main thread are set directly.
 */
package pl.pritalia.activity.announcement.owner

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
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.App
import pl.pritalia.activity.announcement.create.AnnouncementCreateUpdateActivity
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ItemServiceFlag
import pl.pritalia.data.model.RequestResult.AnnouncementActivityDetailsRequestResult
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class AnnouncementDetailsOwnerViewModel(application: Application, data: Intent?) :
    BaseViewModel(application, data) {
    /**
     * Each of these Job fields holds at most one running operation of its kind and is non-null
     * only while that operation runs; onCleared cancels all four.
     */
    private var deleteJob: Job? = null
    private var listJob: Job? = null
    private var detailsJob: Job? = null
    private var paymentStatusInfoJob: Job? = null

    /**
     * Passed unchanged to the charge list screen by both the publish flow and the extend flow;
     * nothing in this class reassigns it.
     */
    private var paymentFlowState: PaymentFlowState = PaymentFlowState.ITEM_DETAILS

    /**
     * A value of -1 means no id was given; displayAnnouncementInformation overwrites it with the
     * item's id whenever an item is present.
     */
    private var announcementId: Long = -1
    /**
     * The current copy of the announcement; the Intent extra, payment results and detail fetches
     * all replace it, and every rendering reads from it.
     */
    private var announcementItem: AnnouncementItem? = null
    private var announcementCategory: CategoryItem? = null
    /**
     * Read once from secure preferences, with -1 when the key is missing, and used only as the
     * owner filter in fetchOrGetUserOtherItemsList.
     */
    private var userId: Long = -1

    private val mutableCategoryText: MutableLiveData<String?> = MutableLiveData(null)
    val categoryText: LiveData<String?>
        get() = mutableCategoryText
    private val mutableLocationText: MutableLiveData<String?> = MutableLiveData(null)
    val locationText: LiveData<String?>
        get() = mutableLocationText
    private val mutableTitleText: MutableLiveData<String?> = MutableLiveData(null)
    val titleText: LiveData<String?>
        get() = mutableTitleText
    private val mutableDescriptionText: MutableLiveData<String?> = MutableLiveData(null)
    val descriptionText: LiveData<String?>
        get() = mutableDescriptionText

    /**
     * Holds the non-blank image URLs of the current item; onImageClicked passes this list to the
     * fullscreen viewer.
     */
    private val mutableImageList: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    val imageList: LiveData<List<String>>
        get() = mutableImageList

    private val mutablePublishExtendButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val publishExtendButtonVisibility: LiveData<Boolean>
        get() = mutablePublishExtendButtonVisibility
    private val mutablePublishButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val publishButtonVisibility: LiveData<Boolean>
        get() = mutablePublishButtonVisibility

    private val mutableServiceFlagList: MutableLiveData<List<ItemServiceFlag>> = MutableLiveData(emptyList())
    val serviceFlagList: LiveData<List<ItemServiceFlag>>
        get() = mutableServiceFlagList

    private val mutableAnnouncementUserList: MutableLiveData<List<AnnouncementItem>> = MutableLiveData(emptyList())
    val announcementUserList: LiveData<List<AnnouncementItem>>
        get() = mutableAnnouncementUserList
    /**
     * Starts false, so an empty-list state is not shown until a fetch has reported the real count.
     */
    private val mutableIsAnnouncementUserListEmpty: MutableLiveData<Boolean> = MutableLiveData(false)
    val isAnnouncementUserListEmpty: LiveData<Boolean>
        get() = mutableIsAnnouncementUserListEmpty

    private val mutableFavouriteState: MutableLiveData<Boolean> = MutableLiveData(false)
    val favouriteState: LiveData<Boolean>
        get() = mutableFavouriteState

    /**
     * Runs this order on purpose: the item and category from the Intent are rendered synchronously
     * on the main thread, then a details and banner fetch starts in the background.
     */
    init {
        // When the Intent is null or has no id extra, the value falls back to -1; the fetch then
        // uses this id only if no serialized item came with it.
        announcementId = data?.getLongExtra(Extras.ID, -1) ?: -1
        announcementItem = data?.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem
        announcementCategory = announcementRepository.getAnnouncementCategory(announcementItem?.categoryId)
        userId = securePrefs.getLong("alias_user_id", -1)

        detailsScreenType = ListType.ANNOUNCEMENT

        displayAnnouncementInformation(false)
        fetchDisplayDetails(true, true)
    }

    /**
     * Clears any notification tied to this announcement each time the screen starts, using the
     * item id first and the extra id second.
     */
    override fun onStart() {
        super.onStart()
        cancelNotification(announcementItem?.id ?: announcementId)
    }

    override fun onCleared() {
        super.onCleared()

        detailsJob?.cancel(jobCancelMessage)
        detailsJob = null

        listJob?.cancel(jobCancelMessage)
        listJob = null

        deleteJob?.cancel(jobCancelMessage)
        deleteJob = null

        this.paymentStatusInfoJob?.cancel(jobCancelMessage)
        this.paymentStatusInfoJob = null
    }

    fun onBackPressed() {
        val output = Intent()

        // Returns the possibly refreshed item with ChangeType.UPDATE so the calling list can
        // replace its entry; the -1 in the triple equals Activity.RESULT_OK.
        output.putExtra(Extras.ID, announcementItem?.id ?: -1L)
        output.putExtra(Extras.ANNOUNCEMENT, announcementItem as Serializable?)
        output.putExtra(Extras.CHANGE_TYPE, ChangeType.UPDATE)

        setFinishRequested(
            false, Triple(-1, output, false)
        )
    }

    /**
     * Payment request codes are handled from their flow-state extra, and the result code is not
     * checked. ANNOUNCEMENT results act only on RESULT_OK. Any other request code just re-renders
     * and refetches the details, without banners.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, dataContainer: Intent?) {
        Log.d("PaymentFlowTAG", "[$TAG][onActivityResult] PAYMENT")
        when (requestCode) {
            RequestCode.PAYMENT, RequestCode.PAYMENT_PROMO_OPTIONS -> {
                var item: AnnouncementItem? = dataContainer?.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem
                var order: SaleOrder? = dataContainer?.getSerializableExtra(Extras.ORDER) as? SaleOrder
                var transaction: SaleTransaction? = dataContainer?.getSerializableExtra(Extras.TRANSACTION) as? SaleTransaction
                var paymentErrorData: String? = dataContainer?.getStringExtra(Extras.ERROR)

                // paymentError is true when the result carries an error string, and it switches
                // the title of the result screen from the thank-you text to the error text.
                var paymentError = Base.isNull(paymentErrorData).not()
                Log.d("PaymentFlowTAG", "[$TAG][onActivityResult] PAYMENT")
                (dataContainer?.getSerializableExtra(Extras.PAYMENT_FLOW_STATE) as? PaymentFlowState)?.let { state ->
                    Log.d("PaymentFlowTAG", "[$TAG][onActivityResult] state -> $state")
                    when (state) {
                        // These states reload from the server without taking the item that came
                        // back in the result.
                        PaymentFlowState.BANK_TRANSFER_DETAILS, PaymentFlowState.RESULT_INFORMATION -> {
                            displayAnnouncementInformation(false)
                            fetchDisplayDetails(true, false)
                        }

                        PaymentFlowState.WEBVIEW, PaymentFlowState.ITEM_DETAILS, PaymentFlowState.OPTIONS_LIST, PaymentFlowState.SUMMARY, PaymentFlowState.PAYMENT_FINISHED, PaymentFlowState.WAITING_FOR_PAYMENT_RESULT -> {
                            // Uses the returned item when one exists, so the screen updates at
                            // once before the server refresh completes.
                            item?.let { announcementItem = it }
                            displayAnnouncementInformation(false)
                            fetchDisplayDetails(true, false)

                            // A newer payment result replaces a waiter that has not yet fired, so
                            // at most one result screen is opened.
                            paymentStatusInfoJob?.cancel(jobNewRequestMessage)
                            paymentStatusInfoJob = viewModelScope.launch(Dispatchers.Default) {
                                // Wait until all running requests have finished
                                while (detailsJob != null || deleteJob != null || listJob != null) {
                                    delay(1)
                                }

                                // Only two states produce a message. For example,
                                // PAYMENT_PROMO_OPTIONS with PAYMENT_FINISHED gives the extending
                                // thank-you text, PAYMENT with WAITING_FOR_PAYMENT_RESULT gives
                                // the publishing processing text, and every other state gives
                                // null, so no result screen opens.
                                var paymentMessage = if (requestCode == RequestCode.PAYMENT) {
                                    if (state == PaymentFlowState.PAYMENT_FINISHED) {
                                        paymentThankYouForPublishingAnnouncementText
                                    } else if (state == PaymentFlowState.WAITING_FOR_PAYMENT_RESULT) {
                                        paymentThankYouForPublishingAnnouncementProcessingText
                                    } else {
                                        null
                                    }
                                } else if (requestCode == RequestCode.PAYMENT_PROMO_OPTIONS) {
                                    if (state == PaymentFlowState.PAYMENT_FINISHED) {
                                        paymentThankYouForExtendingAnnouncementText
                                    } else if (state == PaymentFlowState.WAITING_FOR_PAYMENT_RESULT) {
                                        paymentThankYouForExtendingAnnouncementProcessingText
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }

                                Log.d(
                                    "PaymentFlowTAG", "[$TAG][onActivityResult] " + "announcementItem.id -> ${announcementItem?.id} / paymentMessage -> $paymentMessage " + ""
                                )

                                // Switches to the main thread because starting an activity must
                                // happen there; the waiter itself runs on a background dispatcher.
                                paymentMessage?.takeIf { Base.isNull(it).not() }?.let { message ->
                                    withContext(Dispatchers.Main.immediate) {
                                        startPaymentResultInformationActivity(
                                            false,
                                            paymentError,
                                            false,
                                            if (paymentError) somethingWentWrongText else thankYouText,
                                            message,
                                            RequestCode.PAYMENT_RESULT_INFORMATION
                                        )
                                    }
                                }
                                paymentStatusInfoJob = null
                            }
                        }

                        else -> {
                            displayAnnouncementInformation(false)
                            fetchDisplayDetails(true, false)
                        }
                    }
                }
            }

            RequestCode.ANNOUNCEMENT -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The edit screen reports what it did; REMOVE means the announcement no
                        // longer exists, so this screen closes and forwards the removal to its
                        // caller.
                        val changeType = dataContainer?.getSerializableExtra(Extras.CHANGE_TYPE) as? ChangeType
                        Log.d("PaymentFlowTAG", "[$TAG][onActivityResult] announcement / changeType -> $changeType")
                        when (changeType) {
                            ChangeType.REMOVE -> {
                                val output = Intent()

                                output.putExtra(Extras.ID, announcementItem?.id ?: -1L)
                                output.putExtra(Extras.ANNOUNCEMENT, announcementItem as Serializable?)
                                output.putExtra(Extras.CHANGE_TYPE, changeType)

                                setFinishRequested(
                                    false, Triple(-1, output, false)
                                )
                            }

                            else -> {
                                displayAnnouncementInformation(false)
                                fetchDisplayDetails(true, false)
                            }
                        }
                    }
                }
            }

            else -> {
                displayAnnouncementInformation(false)
                fetchDisplayDetails(true, false)
            }
        }
    }

    /**
     * This helper and the setters below share one rule: async=true uses postValue, which may be
     * called from any thread and is applied later on the main thread, while async=false assigns
     * the value at once and must be called on the main thread.
     */
    protected fun setServiceFlagList(async: Boolean, value: List<ItemServiceFlag>) {
        if (async) {
            mutableServiceFlagList.postValue(value)
        } else {
            mutableServiceFlagList.value = value
        }
    }

    protected fun setPublishButtonVisibility(async: Boolean, value: Boolean) {
        if (async) {
            mutablePublishButtonVisibility.postValue(value)
        } else {
            mutablePublishButtonVisibility.value = value
        }
    }

    protected fun setPublishExtendButtonVisibility(async: Boolean, value: Boolean) {
        if (async) {
            mutablePublishExtendButtonVisibility.postValue(value)
        } else {
            mutablePublishExtendButtonVisibility.value = value
        }
    }

    private fun setFavouriteState(async: Boolean, value: Boolean) {
        if (async) {
            mutableFavouriteState.postValue(value)
        } else {
            mutableFavouriteState.value = value
        }
    }

    protected fun setAnnouncementUserListEmpty(async: Boolean, value: Boolean) {
        if (async) {
            mutableIsAnnouncementUserListEmpty.postValue(value)
        } else {
            mutableIsAnnouncementUserListEmpty.value = value
        }
    }

    protected fun setAnnouncementUserList(async: Boolean, value: List<AnnouncementItem>) {
        if (async) {
            mutableAnnouncementUserList.postValue(value)
        } else {
            mutableAnnouncementUserList.value = value
        }
    }

    private fun setImageList(async: Boolean, value: List<String>) {
        if (async) {
            mutableImageList.postValue(value)
        } else {
            mutableImageList.value = value
        }
    }

    private fun setCategoryText(async: Boolean, value: String?) {
        if (async) {
            mutableCategoryText.postValue(value)
        } else {
            mutableCategoryText.value = value
        }
    }

    private fun setTitleText(async: Boolean, value: String?) {
        if (async) {
            mutableTitleText.postValue(value)
        } else {
            mutableTitleText.value = value
        }
    }

    private fun setDescriptionText(async: Boolean, value: String?) {
        if (async) {
            mutableDescriptionText.postValue(value)
        } else {
            mutableDescriptionText.value = value
        }
    }

    private fun setLocationText(async: Boolean, value: String?) {
        if (async) {
            mutableLocationText.postValue(value)
        } else {
            mutableLocationText.value = value
        }
    }

    /**
     * Copies every displayed field from announcementItem into LiveData and does nothing else when
     * the item is null. Interaction is disabled at the start and enabled again at the end, and the
     * async flag selects posting or direct setting for all fields except the images.
     */
    private fun displayAnnouncementInformation(async: Boolean) {
        setUserInteractionEnabled(async, false)

        // The announcement id is narrowed to Int to match the id used when the notification was
        // posted.
        announcementItem?.let { item ->
            notificationManager?.cancel(item.id.toInt())

            announcementCategory = announcementRepository.getAnnouncementCategory(item.categoryId)

            // The image list is always changed on the main thread, whatever the async flag says:
            // it is cleared first and then filled with the new URLs, so the observer sees an empty
            // list before the new one.
            viewModelScope.launch(Dispatchers.Main.immediate) {
                setImageList(false, emptyList())
            }

            val imageList = mutableListOf<String>()

            item.images.forEach { announcementImage ->
                Flog.a(TAG, "[displayAnnouncementInformation] announcementImage -> $announcementImage")
                // Skips images that have no URL or whose URL Base.isNull rejects, so the viewer
                // never gets an empty entry.
                announcementImage.url?.takeIf { Base.isNull(it).not() }?.let {
                    imageList.add(it)
                }
            }

            viewModelScope.launch(Dispatchers.Main.immediate) {
                setImageList(false, imageList)
            }

            announcementId = item.id
            Log.d(TAG, "[displayAnnouncementInformation] item -> $item")
            Log.d(TAG, "[displayAnnouncementInformation] category -> $announcementCategory")

            setTitle(async, item.title)
            setTitleText(async, item.title)
            setId(async, "$announcementIdText: ${item.id}")
            // Joins the created and updated lines; a timestamp that is null or not above zero is
            // left out. With both times present the text is the created line, then a newline, then
            // the updated line, each in dd-MM-yyyy HH:mm:ss with the Polish locale. With only an
            // update time, the text starts with that newline.
            setDate(
                async, "${
                    item.createdAtMillis?.takeIf { it > 0L }
                        ?.let { "$createdText: ${DateUtil.millisToDateString(it, "dd-MM-yyyy HH:mm:ss", Locale.forLanguageTag("PL"))}" } ?: ""
                }${item.updatedAtMillis?.takeIf { it > 0L }
                    ?.let { "$updatedText: ${DateUtil.millisToDateString(it, "dd-MM-yyyy HH:mm:ss", Locale.forLanguageTag("PL"))}" }
                        ?.takeIf { Base.isNull(it).not() }?.let { "\n$it" } ?: ""}"
            )
            setDescriptionText(async, item.content)
            setFavouriteState(async, item.favourite)
            setCategoryText(async, announcementCategory?.name)
            setLocationText(async, item.getLocationDisplay())
            // Only flags whose valid is exactly true are shown; a null valid counts as invalid.
            val list = announcementItem?.serviceFlagList?.filter {
                return@filter it.valid == true
            } ?: emptyList()
            setServiceFlagList(async, list)
        }

        setUserInteractionEnabled(async, true)
    }

    /**
     * Loads the owner's announcements for userId and removes the one currently shown, then posts
     * the list and whether it is empty.
     */
    private fun fetchOrGetUserOtherItemsList() {
        listJob?.cancel(jobCancelMessage)
        listJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setLoading(true, Pair(true, pleaseWaitText))

                //TAG - API REQUEST
                App.instance?.logEvent(EventType.ACTION, this@AnnouncementDetailsOwnerViewModel::class.java, "[fetchOrGetUserOtherItemsList] userId -> $userId")
                val apiResult = accountRepository.listForUser(CategoryType.ANNOUNCEMENT, userId, null)

                securityLogOutIfNeeded(apiResult.result)

                val currentList = mutableListOf<AnnouncementItem>()

                // If the result is not a list, an empty list is used, so a failed call shows the
                // empty state instead of crashing.
                currentList.addAll((apiResult.result as? MutableList<AnnouncementItem>) ?: mutableListOf())

                // Removes only the first entry whose id matches, then stops; when announcementItem
                // is null, nothing is removed.
                for (index in 0 until currentList.size) {
                    val listItem = currentList.getOrNull(index) ?: continue
                    val current = announcementItem
                    if (current != null && listItem.id == current.id) {
                        currentList.removeAt(index)
                        break
                    }
                }

                setAnnouncementUserList(true, currentList)
                setAnnouncementUserListEmpty(true, currentList.isEmpty())
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                // The neutral message is posted first to clear any snackbar still showing, so the
                // error that follows is treated as a new message; the same pair appears in the
                // other catch blocks.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            // These lines also run after a network failure, because only
            // NoInternetConnectionException is caught; on cancellation they are skipped, and the
            // newer job already owns the field.
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            listJob = null
        }
    }

    /**
     * Opens the fullscreen viewer at the tapped URL, using the title and the whole current image
     * list.
     */
    fun onImageClicked(url: String?) {
        startFullscreenImageDisplayListActivity(
            announcementItem?.title,
            url,
            imageList.value ?: emptyList()
        )
    }

    fun onEditClicked() {
        startEditActivity(false, announcementItem)
    }

    fun onRemoveClicked() {
        announcementDelete()
    }

    fun onAnnouncementClicked(announcement: AnnouncementItem) {
        startAnnouncementDetailsActivity(false, announcement, null)
    }

    /**
     * Request code PAYMENT_PROMO_OPTIONS sends the result to the payment branch of
     * onActivityResult and selects the extending texts there.
     */
    fun onExtendOptionsClicked() {
        startChargeListActivity(
            false, null, null, announcementItem, false, null, null, paymentFlowState, true, RequestCode.PAYMENT_PROMO_OPTIONS
        )
    }

    private fun startEditActivity(async: Boolean, announcement: AnnouncementItem?) {
        Log.d("displayAnnouncementInformation", "startEditActivity -> $announcement")
        val output = Bundle()

        output.putLong(Extras.ID, announcement?.id ?: -1L)
        output.putSerializable(Extras.ANNOUNCEMENT, announcement as Serializable?)

        // The empty triple is set before the real one, so observers see a reset and then the edit
        // request. RequestCode.ANNOUNCEMENT brings the edit result back to the ANNOUNCEMENT branch
        // of onActivityResult.
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(
            async, Triple(AnnouncementCreateUpdateActivity::class.java, output, RequestCode.ANNOUNCEMENT)
        )
    }

    /**
     * Deletes the current announcement on the server. On success it shows a confirmation, waits
     * snackBarDelayMillis so the message can be read, and then finishes with ChangeType.REMOVE; on
     * failure it stays open and shows the error.
     */
    private fun announcementDelete() {
        deleteJob?.cancel("new request")
        deleteJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                // Clears any pending finish request, message, error and snackbar before the call,
                // so stale values from an earlier request are not acted on again.
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))

                //TAG - API REQUEST
                App.instance?.logEvent(EventType.ACTION, this@AnnouncementDetailsOwnerViewModel::class.java, "[announcementDelete] item -> $announcementItem")
                // With no current item the id sent is -1.
                val apiResult = announcementRepository.announcementDelete(announcementItem?.id ?: -1L)

                securityLogOutIfNeeded(apiResult.result)

                if (apiResult.success.not()) {
                    // Uses the server's ErrorCode message when the result carries one, and falls
                    // back to the generic error text otherwise.
                    val errorMessage = (apiResult.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(
                        true, Pair(
                            SnackBarMessage.TYPE.NEGATIVE, errorMessage
                        )
                    )

                    setUserInteractionEnabled(true, true)
                } else {
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(
                        true, Pair(SnackBarMessage.TYPE.POSITIVE, announcementDeletedText)
                    )
                    delay(snackBarDelayMillis)

                    val output = Intent()

                    output.putExtra(Extras.ID, announcementItem?.id ?: -1L)
                    output.putExtra(Extras.ANNOUNCEMENT, announcementItem as Serializable?)
                    output.putExtra(Extras.CHANGE_TYPE, ChangeType.REMOVE)

                    setFinishRequested(
                        true, Triple(-1, output, false)
                    )
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            deleteJob = null
        }
    }

    /**
     * Copies only when the title passes Base.isNull and the id is positive, so an item with the -1
     * placeholder id or a missing title copies nothing. The title and the id as text are passed to
     * onCopyToClipboard.
     */
    fun onCopyIdToClipboard() {
        if (Base.isNull(announcementItem?.title).not()) {
            announcementItem?.let {
                if (it.id > 0) {
                    onCopyToClipboard(
                        it.title ?: "", it.id.toString()
                    )
                }
            }
        }
    }

    /**
     * Refreshes the screen from the server. The announcementDetails flag includes the details
     * request in the wait, and bannerAdsList does the same for the banners. The flagged results
     * are awaited together, and any error message becomes a snackbar. At the end the item is
     * rendered again, whatever the outcome.
     */
    private fun fetchDisplayDetails(announcementDetails: Boolean, bannerAdsList: Boolean) {
        Log.d(TAG, "[fetchDisplayDetails] announcementDetails -> $announcementDetails / bannerAdsList -> $bannerAdsList")

        detailsJob?.cancel(jobCancelMessage)
        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))

                // Each deferred returns a pair of success and an error message, where the message
                // is null on success; only the deferreds added below are awaited.
                val deferred: MutableList<Deferred<Pair<Boolean, String?>>> = mutableListOf()

                // This is started in viewModelScope, not as a child of detailsJob. It is cancelled
                // when detailsJob is cancelled. Both asyncs start here whatever the
                // flags say.
                val detailsDeferred = viewModelScope.async(Dispatchers.IO) {
                    Log.d(TAG, "[fetchDisplayDetails] detailsDeferred start ")

                    //TAG - API REQUEST
                    val announcementDetailsActivityResult = announcementRepository.fetchAnnouncementDetailsActivityInformation(
                        announcementItem?.id ?: announcementId
                    )
                    // Stops here if the request was cancelled while the network call ran, so an
                    // older fetch cannot overwrite state written by a newer one.
                    ensureActive()
                    Log.d(TAG, "[fetchDisplayDetails] detailsDeferred.success -> ${announcementDetailsActivityResult.success} ")

                    securityLogOutIfNeeded(announcementDetailsActivityResult.result)

                    if (announcementDetailsActivityResult.success) {
                        (announcementDetailsActivityResult.result as AnnouncementActivityDetailsRequestResult).apply {
                            // The server copy replaces the local item when it is present; the user
                            // list and button visibility below are based on this updated item.
                            announcement?.let { announcementItem = it }

                            val userOtherAnnouncementsList = mutableListOf<AnnouncementItem>()

                            // Leaves the current announcement out of the owner's list; for
                            // example, 4 user items that include the shown one give a list of 3.
                            userItems.let { list ->
                                val temp = list.filter { listItem ->
                                    return@filter listItem.id != announcementItem?.id
                                }

                                userOtherAnnouncementsList.addAll(temp)
                            }

                            Log.d(
                                TAG, "[fetchDisplayDetails] announcementDetailsActivityResult.userItems -> ${userItems.size} / userOtherAnnouncementsList -> ${userOtherAnnouncementsList.size}"
                            )

                            setAnnouncementUserList(true, userOtherAnnouncementsList)
                            setAnnouncementUserListEmpty(true, userOtherAnnouncementsList.isEmpty())

                            // Works on a copy of the available charges, then splits it by type:
                            // publish charges decide the publish button, and extend charges decide
                            // both buttons.
                            val charges = ArrayList(availableCharges)
                            val publishCharges = charges.filter { charge -> charge.type == OrderChargeType.ANNOUNCEMENT_PUBLISH }
                            val publishExtendCharges = charges.filter { charge -> charge.type == OrderChargeType.ANNOUNCEMENT_PUBLISH_EXTEND }

                            val hasAnyPublishOptions = publishCharges.isNullOrEmpty().not()
                            val hasAnyPublishExtendOptions = publishExtendCharges.isNullOrEmpty().not()

                            Log.d(
                                TAG, "[fetchDisplayDetails] " +
                                        "hasAnyPublishOptions -> $hasAnyPublishOptions / " +
                                        "hasAnyPublishExtendOptions -> $hasAnyPublishExtendOptions"
                            )

                            managePublishButtonVisibility(true, hasAnyPublishOptions, hasAnyPublishExtendOptions)
                            managePublishExtendButtonVisibility(true, hasAnyPublishExtendOptions)
                        }

                        if (announcementDetailsActivityResult.success.not()) {
                            (announcementDetailsActivityResult.result as? ErrorCode)?.message ?: errorBaseText
                        } else {
                            (announcementDetailsActivityResult.result as? Pair<*, *>)?.second?.let {
                                (it as? AnnouncementItem)?.let {
                                    announcementItem = it
                                }
                            }
                            null
                        }
                    } else {
                        (announcementDetailsActivityResult.result as? ErrorCode)?.message ?: errorBaseText
                    }.let {
                        Log.d("ProductOfferDetailsViewModel", "[fetchDisplayDetails] detailsDeferred FINISHED -> $it")
                        // The let result is the error text or null, and it is returned with the
                        // success flag as this deferred's pair.
                        return@async Pair(announcementDetailsActivityResult.success, it)
                    }
                }

                // Links detailsDeferred to this job's completion: any completion with a cause,
                // whether cancellation or an uncaught exception, also cancels the request.
                this.coroutineContext[Job]?.invokeOnCompletion { cause ->
                    if (cause != null) detailsDeferred.cancel()
                }

                val bannerAdsListDeferred = viewModelScope.async(Dispatchers.IO) {
                    // Posts the banners already held in detailScreenBanners without a network
                    // call, so this deferred always reports success.
                    setBannerAds(true, detailScreenBanners)

                    Log.d(
                        TAG, "[fetchDisplayDetails] bannerAdsListDeferred " + "FINISHED / " + "first -> ${detailScreenBanners.first != null} / " + "second -> ${detailScreenBanners.second != null}"
                    )
                    return@async Pair(true, null)
                }

                if (announcementDetails) {
                    deferred.add(detailsDeferred)
                }

                if (bannerAdsList) {
                    deferred.add(bannerAdsListDeferred)
                }

                if (announcementDetails || bannerAdsList) {
                    // The awaited pairs are passed to getErrorMessageFromDefferredTaskList; if its
                    // result passes Base.isNull, it is shown as a negative snackbar after the
                    // neutral reset.
                    getErrorMessageFromDefferredTaskList(deferred.awaitAll()).let {
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                        if (Base.isNull(it).not()) {
                            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, it.toString()))
                        }
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()

                Log.d(TAG, "[fetchDisplayDetails] end")

                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            Log.d(TAG, "[fetchDisplayDetails] end")
            // Renders with async=true because this runs on Dispatchers.IO; it also runs after a
            // network failure, and then shows the item as it was before the fetch.
            displayAnnouncementInformation(true)
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            detailsJob = null
        }
    }

    /**
     * Fetches only the single announcement by its current id, or -1 when there is none, and
     * replaces announcementItem when the result's second element is an AnnouncementItem. It then
     * renders the item and restores the interaction and loading state.
     */
    private fun fetchOrGetAnnouncementDetails() {
        detailsJob?.cancel(jobCancelMessage)
        detailsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))

                //TAG - API REQUEST
                val apiResult = announcementRepository.fetchAnnouncementSingle(announcementItem?.id ?: -1)

                securityLogOutIfNeeded(apiResult.result)

                Log.d("ProductOfferDetailsViewModel", "[fetchOrGetProductDetails] success -> ${apiResult.success}")

                if (apiResult.success.not()) {
                    val errorMessage = (apiResult.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(
                        true, Pair(
                            SnackBarMessage.TYPE.NEGATIVE, errorMessage
                        )
                    )
                } else {
                    (apiResult.result as? Pair<*, *>)?.second?.let {
                        (it as? AnnouncementItem)?.let {
                            announcementItem = it
                        }
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            // Runs after both success and a network failure, so the screen always shows whichever
            // copy of the item it ended up with.
            displayAnnouncementInformation(true)
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            detailsJob = null
        }
    }

    /**
     * The publish button appears only for an item with a non-negative id that is explicitly
     * unpublished and has a publish or extend charge. For example, id 5, isPublished false, no
     * publish charges and one extend charge makes it visible; an isPublished of null hides it.
     */
    private fun managePublishButtonVisibility(async: Boolean, hasAnyPublishOptions: Boolean, hasAnyPublishExtendOptions: Boolean) {
        Log.d(TAG, "[managePublishButtonVisibility] isPublished -> ${announcementItem?.isPublished} / hasAnyPublishOptions -> $hasAnyPublishOptions")
        setPublishButtonVisibility(
            async, (announcementItem?.id ?: -1L) >= 0L && announcementItem?.isPublished == false && (hasAnyPublishOptions || hasAnyPublishExtendOptions)
        )
    }

    /**
     * The extend button is the counterpart: it requires an explicitly published item with a
     * non-negative id and at least one extend charge, so the two buttons are never visible
     * together.
     */
    private fun managePublishExtendButtonVisibility(async: Boolean, hasAnyPublishExtendOptions: Boolean) {
        Log.d(TAG, "[managePublishExtendButtonVisibility] isPublished -> ${announcementItem?.isPublished} / hasAnyPublishExtendOptions -> $hasAnyPublishExtendOptions")
        setPublishExtendButtonVisibility(
            async, (announcementItem?.id ?: -1L) >= 0L && announcementItem?.isPublished == true && hasAnyPublishExtendOptions
        )
    }

    /**
     * Request code PAYMENT sends the result to the payment branch and selects the publishing
     * texts; the fifth argument is true only for an unpublished item.
     */
    fun onPublishOptionsClicked() {
        startChargeListActivity(
            false, null, null, announcementItem, announcementItem?.isPublished == false, null, null, paymentFlowState, false, RequestCode.PAYMENT
        )
    }

    companion object {
        /**
         * Used as the log tag in this class and inside the payment log messages.
         */
        const val TAG = "AnnouncementDetailsOwnerViewModel"
    }
}
