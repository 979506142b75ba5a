/*
 * Drives the screen that creates, edits and deletes one announcement, keeping a working
 * AnnouncementItem that user input, category picks, image picks and server replies all update in
 * place. The screen reads state through LiveData getters; each private setter either posts the
 * value or sets it directly. Saving checks the displayed fields first, then runs a create or
 * update coroutine; a create passes the result into a payment flow whose outcome comes back
 * through onActivityResult. Each long task is kept in a Job field that the task sets back to null
 * when it ends. Create, update and delete poll those fields every millisecond and wait until the
 * other tasks have cleared, and onCleared cancels them all.
 */
package pl.pritalia.activity.announcement.create

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.StringUtils
import pl.pritalia.App
import pl.pritalia.activity.base.CreateUpdateItemBaseViewModel
import pl.pritalia.activity.pickCategory.PickCategoryActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.constants.SettingsType
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.LocationItem
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.util.Base.Base.isNull
import pl.pritalia.util.Base.ImageCompression
import pl.pritalia.util.FileOrganizer
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

/**
 * References that are not declared in this class, such as securePrefs, the repositories, the text
 * values and the location state, are used here as they are found.
 */
class AnnouncementCreateUpdateViewModel(application: Application, data: Intent?) : CreateUpdateItemBaseViewModel(application, data) {

    companion object {
        const val TAG = "AnnouncementCreateVM"
    }

    /**
     * Starts as the Extras.ID value, or -1 when it is absent. displayAnnouncementInformation then
     * overwrites it with the item id. Init uses it to pick the screen and button titles, and
     * onRemoveClicked uses it to choose between a server delete and a local finish.
     */
    private var announcementId: Long = 0
    /**
     * Each Job field is non-null only while its coroutine runs. The coroutine clears its own field
     * at the end, and other operations poll these fields to decide when they may start.
     */
    private var copyImageFileJob: Job? = null
    private var createEditJob: Job? = null
    private var fetchAttributesJob: Job? = null
    private var deleteJob: Job? = null
    private var paymentStatusInfoJob: Job? = null
    /**
     * It is private and never reassigned in this class, so every call to startChargeListActivity
     * receives ITEM_DETAILS.
     */
    private var paymentFlowState = PaymentFlowState.ITEM_DETAILS
    private val addUpdateButtonTitle: MutableLiveData<String?> = MutableLiveData(null)
    private val categoryText: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * In these text pairs, first is true when the value came from user typing, as in onTitleInput,
     * and false when it was loaded by displayAnnouncementInformation.
     */
    private val locationText: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    private val titleText: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    private val descriptionText: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    /**
     * In the error-state pairs, first says whether the field is in error and second holds the
     * message to show, or null.
     */
    private val titleTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    private val descriptionTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    private val categoryTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    private val imagesListErrorState: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData(Pair(false, null))
    private var announcementCategory: CategoryItem? = null
    /**
     * Holds the working copy. onTitleInput, onDescriptionInput and the category result mutate it,
     * and it is replaced outright by a server reply or by an item returned from the payment flow.
     */
    private var announcementItem: AnnouncementItem
    private var locationSuggestionListJob: Job? = null
    /**
     * Once the list holds any image, it ends with a single null entry used as a placeholder. The
     * picking code and the display code both append that null, and create and update filter it out
     * before sending.
     */
    private val imageList: MutableLiveData<List<ItemImage?>> = MutableLiveData(listOf())
    /**
     * Collects the remote images the user removed, so that announcementUpdate can send them to the
     * server for deletion.
     */
    private val removeImagesList: MutableList<ItemImage> = mutableListOf()
    private val locationSuggestionList: MutableLiveData<Pair<Boolean, List<LocationItem>>> = MutableLiveData(Pair(false, listOf()))
    /**
     * Read lazily from secure preferences, falling back to -1 when the key is missing. It is read
     * during init only when no announcement extra was supplied.
     */
    private val loggedInUserId: Long by lazy {
        securePrefs.getLong("alias_user_id", -1L)
    }

    init {
        // A null intent and a missing extra both give -1, so -1 marks a new announcement.
        announcementId = data?.getLongExtra(Extras.ID, -1L) ?: -1L

        // When the intent carries no AnnouncementItem, a blank item is built from -1 placeholders,
        // the logged-in user id and the current time.
        announcementItem = (data?.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem) ?: AnnouncementItem(
            -1L,
            -1L,
            null,
            null,
            null,
            true,
            loggedInUserId,
            false,
            null,
            null,
            null,
            null,
            System.currentTimeMillis(),
            null,
            null,
        )

        // For example, opening with no ID extra gives -1, which selects the new-announcement title
        // and the add button text.
        val titleFromBundleExtra = if (announcementId >= 0) {
            editAnnouncementText
        } else {
            newAnnouncementText
        }
        setTitle(false, titleFromBundleExtra)
        setAddUpdateButtonTitle(false, if (announcementId >= 0) saveText else addText)

        // The item's stored location is copied into the shared location state before suggestions
        // load. City suggestions are fetched only when a province is known; otherwise
        // setLocationCityEnabled is called with false.
        locationCity = announcementItem.locationCity
        locationVoivodeship = announcementItem.locationProvince
        fetchLocationVoivodeshipSuggestionList()
        val locationProvince = announcementItem.locationProvince
        if (locationProvince != null) {
            fetchLocationCitySuggestionList(locationProvince.id)
        } else {
            setLocationCityEnabled(false, false)
        }
        // Runs with async false, so every LiveData value is set directly rather than posted.
        displayAnnouncementInformation(false)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Cancels every job tracked here and nulls its field, so no polling loop goes on waiting on a
     * stale reference.
     */
    override fun onCleared() {
        super.onCleared()
        deleteJob?.cancel(jobCancelMessage)
        deleteJob = null
        fetchAttributesJob?.cancel(jobCancelMessage)
        fetchAttributesJob = null
        createEditJob?.cancel(jobCancelMessage)
        createEditJob = null
        copyImageFileJob?.cancel(jobCancelMessage)
        copyImageFileJob = null
        locationSuggestionListJob?.cancel(jobCancelMessage)
        locationSuggestionListJob = null
        paymentStatusInfoJob?.cancel(jobCancelMessage)
        paymentStatusInfoJob = null
    }

    /**
     * Requests a finish with result code 0, which is Activity.RESULT_CANCELED, and no result
     * intent.
     */
    fun onBackPressed() {
        setFinishRequested(false, Triple(0, null, false))
    }

    /**
     * Every local setter follows the same rule: async true uses postValue, which is safe from a
     * background thread, and async false assigns value, which LiveData allows only on the main
     * thread.
     */
    private fun setLocationSuggestionList(async: Boolean, value: Pair<Boolean, List<LocationItem>>) {
        if (async) {
            locationSuggestionList.postValue(value)
        } else {
            locationSuggestionList.value = value
        }
    }

    fun getLocationSuggestionList(): LiveData<Pair<Boolean, List<LocationItem>>> {
        return locationSuggestionList
    }

    private fun setImageList(async: Boolean, value: List<ItemImage?>) {
        if (async) {
            imageList.postValue(value)
        } else {
            imageList.value = value
        }
    }

    fun getImageList(): LiveData<List<ItemImage?>> {
        return imageList
    }

    private fun setAddUpdateButtonTitle(async: Boolean, value: String?) {
        if (async) {
            addUpdateButtonTitle.postValue(value)
        } else {
            addUpdateButtonTitle.value = value
        }
    }

    fun getAddUpdateButtonTitle(): LiveData<String?> {
        return addUpdateButtonTitle
    }

    private fun setCategoryText(async: Boolean, value: String?) {
        if (async) {
            categoryText.postValue(value)
        } else {
            categoryText.value = value
        }
    }

    fun getCategoryText(): LiveData<String?> {
        return categoryText
    }

    private fun setTitleText(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) {
            titleText.postValue(value)
        } else {
            titleText.value = value
        }
    }

    fun getTitleText(): LiveData<Pair<Boolean, String?>> {
        return titleText
    }

    private fun setDescriptionText(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) {
            descriptionText.postValue(value)
        } else {
            descriptionText.value = value
        }
    }

    fun getDescriptionText(): LiveData<Pair<Boolean, String?>> {
        return descriptionText
    }

    private fun setLocationText(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) {
            locationText.postValue(value)
        } else {
            locationText.value = value
        }
    }

    fun getLocationText(): LiveData<Pair<Boolean, String?>> {
        return locationText
    }

    private fun setTitleTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            this.titleTextfieldErrorState.postValue(state)
        } else {
            this.titleTextfieldErrorState.value = state
        }
    }

    fun getTitleTextfieldErrorState(): LiveData<Pair<Boolean, String?>> {
        return titleTextfieldErrorState
    }

    private fun setDescriptionTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            this.descriptionTextfieldErrorState.postValue(state)
        } else {
            this.descriptionTextfieldErrorState.value = state
        }
    }

    fun getDescriptionTextfieldErrorState(): LiveData<Pair<Boolean, String?>> {
        return descriptionTextfieldErrorState
    }

    private fun setCategoryTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            this.categoryTextfieldErrorState.postValue(state)
        } else {
            this.categoryTextfieldErrorState.value = state
        }
    }

    fun getCategoryTextfieldErrorState(): LiveData<Pair<Boolean, String?>> {
        return categoryTextfieldErrorState
    }

    private fun setImagesListErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        if (async) {
            this.imagesListErrorState.postValue(state)
        } else {
            this.imagesListErrorState.value = state
        }
    }

    fun getImagesListErrorState(): LiveData<Pair<Boolean, String?>> {
        return imagesListErrorState
    }

    /**
     * The raw value is stored on the item and marked as user input. The title error is cleared
     * only for a non-null value, so a null value leaves any shown error in place.
     */
    fun onTitleInput(value: String?) {
        announcementItem.title = value
        setTitleText(false, Pair(true, value))

        if (!isNull(value))
            setTitleTextfieldErrorState(false, Pair(false, null))
    }

    /**
     * Mirrors onTitleInput for the description: a non-null value clears the description error, and
     * a null value keeps it.
     */
    fun onDescriptionInput(value: String?) {
        announcementItem.content = value
        setDescriptionText(false, Pair(true, value))

        if (!isNull(value))
            setDescriptionTextfieldErrorState(false, Pair(false, null))
    }

    /**
     * Handles three kinds of result: a category pick (only when the result is OK), a return from
     * the payment flow, and a return from the payment result screen.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, dataContainer: Intent?) {
        Log.d(TAG, "[onActivityResult] requestCode.PICK_IMAGE_FILE -> " + (requestCode == RequestCode.PICK_IMAGE_FILE) + " / requestCode.CATEGORY -> " + (requestCode == RequestCode.CATEGORY) + " / resultCode.OK -> " + (resultCode == Activity.RESULT_OK))
        if (requestCode == RequestCode.CATEGORY && resultCode == Activity.RESULT_OK) {
            // A missing type is treated as ANNOUNCEMENT, and a result of any other type is
            // ignored. A missing category object sets categoryId to -1 and clears the category
            // text.
            val type = (dataContainer?.getSerializableExtra(Extras.TYPE) as? CategoryType) ?: CategoryType.ANNOUNCEMENT
            val category = (dataContainer?.getSerializableExtra(Extras.OBJECT) as? CategoryItem)
            if (type != CategoryType.ANNOUNCEMENT) return
            Log.d(TAG, "[onActivityResult] type -> $type")
            Log.d(TAG, "[onActivityResult] category -> ${category?.name}")
            this.announcementCategory = category
            this.announcementItem.categoryId = this.announcementCategory?.id ?: -1L
            setCategoryText(false, this.announcementCategory?.displayName)
        } else if (requestCode == RequestCode.PAYMENT) {
            val announcementItem = dataContainer?.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem
            val order = (dataContainer?.getSerializableExtra(Extras.ORDER) as? SaleOrder)
            val transaction = (dataContainer?.getSerializableExtra(Extras.TRANSACTION) as? SaleTransaction)
            val errorFromErrorExtra = (dataContainer?.getStringExtra(Extras.ERROR))
            val isError = !isNull(errorFromErrorExtra)
            val isAnnouncementCreate = dataContainer?.getBooleanExtra(Extras.IS_ANNOUNCEMENT_CREATE, false) ?: false
            val state = (dataContainer?.getSerializableExtra(Extras.PAYMENT_FLOW_STATE) as? PaymentFlowState)
            if (state != null) {
                when (state) {
                    // For these four states the item returned by the payment flow, when present,
                    // replaces the working copy and is shown again. A coroutine then waits for any
                    // create/edit, delete or copy job to finish before it either shows a payment
                    // message or finishes the screen.
                    PaymentFlowState.WEBVIEW,
                    PaymentFlowState.ITEM_DETAILS,
                    PaymentFlowState.PAYMENT_FINISHED,
                    PaymentFlowState.WAITING_FOR_PAYMENT_RESULT,
                    -> {
                        if (announcementItem != null) {
                            this.announcementItem = announcementItem
                        }
                        displayAnnouncementInformation(false)
                        // Cancels any earlier status coroutine so that only one can act on the
                        // latest payment result.
                        paymentStatusInfoJob?.cancel(jobNewRequestMessage)
                        paymentStatusInfoJob = viewModelScope.launch(Dispatchers.Default) {
                            while ((createEditJob != null || deleteJob != null || copyImageFileJob != null)) {
                                delay(1L)
                            }
                            setUserInteractionEnabled(true, false)
                            // PAYMENT_FINISHED and WAITING_FOR_PAYMENT_RESULT have messages and
                            // keep the screen open. WEBVIEW and ITEM_DETAILS map to null and fall
                            // through to finishing with ChangeType.ADD.
                            val message = when (state) {
                                PaymentFlowState.PAYMENT_FINISHED -> paymentThankYouForPublishingAnnouncementText
                                PaymentFlowState.WAITING_FOR_PAYMENT_RESULT -> paymentThankYouForPublishingAnnouncementProcessingText
                                else -> null
                            }
                            if (!isNull(message)) {
                                // The payment result is shown on the main dispatcher, because the
                                // coroutine itself runs on Dispatchers.Default.
                                withContext(Dispatchers.Main.immediate) {
                                    showPaymentResult(isError, message!!)
                                }
                                paymentStatusInfoJob = null
                                return@launch
                            }

                            setUserInteractionEnabled(true, true)
                            val intent = Intent().apply {
                                putExtra(Extras.ID, this@AnnouncementCreateUpdateViewModel.announcementItem.id)
                                putExtra(Extras.ANNOUNCEMENT, this@AnnouncementCreateUpdateViewModel.announcementItem)
                                putExtra(Extras.CHANGE_TYPE, ChangeType.ADD)
                            }
                            setFinishRequested(true, Triple(Activity.RESULT_OK, intent, false))

                            paymentStatusInfoJob = null
                        }
                    }
                    // Ends in announcementCreatedMessageAndFinish, which shows the created message
                    // and then finishes the screen.
                    PaymentFlowState.OPTIONS_LIST -> {
                        announcementCreatedMessageAndFinish(isAnnouncementCreate)
                    }
                    // Only refreshes the shown fields from the returned item and keeps the screen
                    // open.
                    PaymentFlowState.SUMMARY -> {
                        if (announcementItem != null) {
                            this.announcementItem = announcementItem
                        }
                        displayAnnouncementInformation(false)
                    }
                    // These states finish the screen at once, reporting ChangeType.UPDATE with the
                    // current item.
                    PaymentFlowState.BANK_TRANSFER_DETAILS,
                    PaymentFlowState.RESULT_INFORMATION,
                    -> {
                        val intent = Intent().apply {
                            putExtra(Extras.ID, this@AnnouncementCreateUpdateViewModel.announcementItem.id)
                            putExtra(Extras.ANNOUNCEMENT, this@AnnouncementCreateUpdateViewModel.announcementItem)
                            putExtra(Extras.CHANGE_TYPE, ChangeType.UPDATE)
                        }
                        setFinishRequested(true, Triple(Activity.RESULT_OK, intent, false))
                    }
                    else -> {}
                }
            } else {
                Log.d("PaymentFlowTAG", "[ProductOfferDetailsViewModel][onActivityResult] state NULL")
            }
        } else if (requestCode == RequestCode.PAYMENT_RESULT_INFORMATION) {
            val intent = Intent().apply {
                putExtra(Extras.ID, announcementItem.id)
                putExtra(Extras.ANNOUNCEMENT, announcementItem)
                putExtra(Extras.CHANGE_TYPE, ChangeType.UPDATE)
            }
            setFinishRequested(true, Triple(Activity.RESULT_OK, intent, false))
        }
    }

    /**
     * Opens the picker only when the request was PICK_IMAGE_FILE and every permission was granted;
     * otherwise it only clears the snackbar.
     */
    fun onImageSourcePermissionResult(requestCode: Int, allGranted: Boolean) {
        Log.d("ScopedStorageHandler", "[onImageSourcePermissionResult] requestCode -> $requestCode / allGranted -> $allGranted")
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        if (requestCode == RequestCode.PICK_IMAGE_FILE && allGranted) {
            onPickImageRequested()
        }
    }

    /**
     * Throughout this class a snackbar or request value is first reset to a neutral or false value
     * and then set, so each new request reaches observers as a fresh change.
     */
    fun onPickImageRequested(async: Boolean = false) {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        val imageLis = getImageList().value?.toMutableList() ?: mutableListOf()
        // The count includes the trailing null placeholder. Ten images plus the null gives a size
        // of 11, which blocks another pick and shows the maximum-photos message instead.
        val limitImagesCount = 11
        if (imageLis.size == limitImagesCount) {
            setSnackbarMessage(async, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            setSnackbarMessage(async, Pair(SnackBarMessage.TYPE.NEUTRAL, maxPhotosCountInformationText))
            return
        }
        Log.d("ScopedStorageHandler", "[onPickImageRequested]")
        setPickFileRequested(async, false)
        setPickFileRequested(async, true)
    }

    /**
     * A cancelled pick, or a null uris pair, only clears the snackbar.
     */
    fun onPickFileFromScopedStorageResult(resultCode: Int, uris: Pair<Uri?, List<Uri>?>?) {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        Log.d("ScopedStorageHandler", "[onPickFileFromScopedStorageResult] / resultCodeOK -> ${resultCode == Activity.RESULT_OK} / imageUri -> ${uris?.first} / urisLIst -> ${uris?.second?.size}")

        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        if (resultCode == Activity.RESULT_OK && uris != null) {
            handlePickImageCopyWithCompression(uris)
        }
    }

    /**
     * A single URI in first takes priority over the list in second. When both are null, an image
     * URI error is shown and no job starts.
     */
    private fun handlePickImageCopyWithCompression(uris: Pair<Uri?, List<Uri>?>) {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        if (uris.first == null && uris.second == null) {
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorImageUri))
            return
        }
        // Any copy still running is cancelled, so only the newest pick adds images.
        copyImageFileJob?.cancel("new request")
        copyImageFileJob = viewModelScope.launch(Dispatchers.IO) {
            val compressedImageList = mutableListOf<String>()
            try {
                setUserInteractionEnabled(true, false)
                setLoading(true, Pair(true, pleaseWaitCompressingImagesText))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                val organizer = FileOrganizer(App.applicationContext())
                organizer.createDefaultFoldersIfNecessary()
                val list: List<Uri> = uris.second ?: listOf()
                val imageUri: Uri? = uris.first

                Log.d("ImageCompression", "[onPickFileFromScopedStorageResult] list -> " + list.size)
                Log.d("ImageCompression", "[onPickFileFromScopedStorageResult] imageUri -> $imageUri")

                // API 30 (R) and later compress to lossless WEBP; older versions use JPEG. Both
                // use quality 100.
                val compressFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.JPEG
                if (imageUri != null) {
                    Log.d("ImageCompression", "[onPickFileFromScopedStorageResult] compressing from imageUri -> $imageUri")
                    val compressedImage = ImageCompression.execute(imageUri, compressFormat, 100)
                    compressedImage?.let { compressedImageList.add(it) }
                } else if (list.isNotEmpty()) {
                    Log.d("ImageCompression", "[onPickFileFromScopedStorageResult] compressing from list")
                    // Compressions run in parallel. Paths are collected in the picked order once
                    // all of them finish.
                    val mappedList = list.map {
                        viewModelScope.async(Dispatchers.Default) {
                            ImageCompression.execute(it, compressFormat, 100)
                        }
                    }
                    // awaitAll returns results in the same order as the deferreds, so the paths
                    // keep the picked order. Compressions that returned null are dropped.
                    compressedImageList.addAll(mappedList.awaitAll().filterNotNull())
                    Log.d("AnnouncementCreateVM", "[onPickFileFromScopedStorageResult] compressedImageList -> " + compressedImageList.size)
                }

                val compressionSuccess = compressedImageList.isNotEmpty()
                Log.d("ScopedStorageHandler", "[onPickFileFromScopedStorageResult] compressionSuccess -> $compressionSuccess")
                if (compressionSuccess) {
                    // The placeholder is removed, new images are added until there are 10, and the
                    // placeholder is appended again. For example, 8 images plus null with 4 picked
                    // gives 8, then 10 after two are added, so two picks are dropped, and 11 with
                    // the null.
                    val currentImageList = getImageList().value?.toMutableList() ?: mutableListOf()
                    currentImageList.remove(null)
                    for (item in compressedImageList) {
                        if (currentImageList.size == 10) break
                        currentImageList.add(
                            ItemImage(
                                item.hashCode().toLong(),
                                this@AnnouncementCreateUpdateViewModel.announcementItem.id,
                                this@AnnouncementCreateUpdateViewModel.announcementItem.categoryId,
                                item,
                            )
                        )
                    }
                    currentImageList.add(null)
                    setImageList(true, currentImageList)
                } else {
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorImageCompression))
                }
            } catch (e: Exception) {
                // CancellationException is rethrown so that a cancel from a new pick or from
                // onCleared still stops the coroutine. In that case the cleanup after the try is
                // skipped.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Log.d("ScopedStorageHandler", "[onPickFileFromScopedStorageResult] Exception -> ${e.message}")
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorImageCompression))
            }
            // Runs after both success and a handled failure, restoring interaction and releasing
            // the copy job slot that other operations wait on.
            setLoading(true, Pair(false, null))
            setUserInteractionEnabled(true, true)
            copyImageFileJob = null
        }
    }

    /**
     * Starts deleteRemovedImage on the IO dispatcher without waiting for it, then edits a copy of
     * the list. Remote images are recorded so the next update can remove them on the server.
     */
    fun onImageRemoved(position: Int, image: ItemImage) {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        viewModelScope.async(Dispatchers.IO) {
            deleteRemovedImage(image)
        }
        val currentImageList = getImageList().value?.toMutableList() ?: mutableListOf()

        Log.d(TAG, "[onImageRemoved] currentImageList.size -> ${currentImageList.size}")
        if (image.isRemote) {
            removeImagesList.add(image)
        }
        // An out-of-range position publishes the list unchanged, emptied if only the placeholder
        // is left, and returns early.
        try {
            currentImageList.removeAt(position)
        } catch (e: Exception) {
            if (currentImageList.size == 1 && currentImageList.contains(null)) {
                currentImageList.clear()
                setImageList(false, currentImageList)
            } else {
                setImageList(false, currentImageList)
            }
            return
        } finally {
            // The finally block runs on both paths, so the list is emptied whenever only the
            // placeholder is left after a removal.
            if (currentImageList.size == 1 && currentImageList.contains(null)) {
                currentImageList.clear()
            }
        }
        // For example, [image, null] with position 0 becomes [null] and is then cleared, so the
        // screen never shows a lone placeholder.
        if (currentImageList.size == 1 && currentImageList.contains(null)) {
            currentImageList.clear()
            setImageList(false, currentImageList)
        } else {
            setImageList(false, currentImageList)
        }
    }

    /**
     * Opens the category picker for announcements with the show-all option off. The result arrives
     * in onActivityResult under RequestCode.CATEGORY.
     */
    fun onCategoryChangeClicked() {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        Log.d(TAG, "[onCategoryChangeClicked] ")
        val bundle = Bundle().apply {
            putSerializable(Extras.TYPE, CategoryType.ANNOUNCEMENT)
            putSerializable(Extras.ENABLE_SHOW_ALL, false)
        }
        // The start request is reset to nulls first so the next request counts as a new value.
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(PickCategoryActivity::class.java, bundle, RequestCode.CATEGORY))
    }

    /**
     * Clearing the category text makes the next validation report a category error, because
     * validation checks the displayed text.
     */
    fun onCategoryCleared() {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        setCategoryText(false, null)
        this.announcementCategory = null
    }

    /**
     * Validation reads the displayed LiveData values rather than the item. It publishes every
     * field's error state at once and returns true only when none of the five checks failed.
     */
    private fun areFieldInputValuesOk(): Boolean {
        val title = getTitleText().value?.second?.trim()
        val description = getDescriptionText().value?.second?.trim()
        val categoryDisplayName = getCategoryText().value

        val isTitleError = when {
            isNull(title) -> errorFieldEmptyText
            StringUtils.isBlank(title) -> errorFieldWhitespaceOrBlankText
            // The check uses the trimmed title, so "  short  " trims to 5 characters and fails
            // with the too-short message followed by " 10".
            title!!.length < 10 -> errorFieldLengthTooShortWithProvidedValueText + " 10"
            else -> null
        }
        val isDescriptionError = when {
            isNull(description) -> errorFieldEmptyText
            StringUtils.isBlank(description) -> errorFieldWhitespaceOrBlankText
            else -> null
        }
        val isCategoryError = if (isNull(categoryDisplayName)) errorFieldEmptyText else null
        // Only the province is required; the city is not checked.
        val isLocationError = if (locationVoivodeship == null) errorFieldEmptyText else null
        // Fails only for an empty list. Any image keeps the list non-empty, because the
        // placeholder is added alongside it.
        val isImageListError = if (getImageList().value?.isEmpty() == true) errorImagesRequiredAtLeastOneText else null

        val titleError = !isNull(isTitleError)
        val descriptionError = !isNull(isDescriptionError)
        val categoryError = !isNull(isCategoryError)
        val locationError = !isNull(isLocationError)
        val imageListError = !isNull(isImageListError)
        App.getInstance()?.logEvent(
            EventType.BUTTON_CLICK,
            this::class.java,
            "[announcementCreateTAG] titleError -> $titleError / descriptionError -> $descriptionError / categoryError -> $categoryError / locationError -> $locationError / imageListError -> $imageListError"
        )
        setTitleTextfieldErrorState(false, Pair(titleError, isTitleError))
        setDescriptionTextfieldErrorState(false, Pair(descriptionError, isDescriptionError))
        setCategoryTextfieldErrorState(false, Pair(categoryError, isCategoryError))
        setLocationTextfieldErrorState(false, Pair(locationError, isLocationError))
        setImagesListErrorState(false, Pair(imageListError, isImageListError))
        return arrayOf(titleError, descriptionError, categoryError, locationError, imageListError).all { !it }
    }

    /**
     * After validation passes, an item id of 0 or more selects an update; the -1 id of a new item
     * selects a create.
     */
    fun onSaveClicked() {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        val areFieldInputValuesOk = areFieldInputValuesOk()
        App.getInstance()?.logEvent(
            EventType.BUTTON_CLICK,
            this::class.java,
            "[onSaveClicked] [areFieldInputValuesOk] -> $areFieldInputValuesOk"
        )
        if (!areFieldInputValuesOk) {
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorFieldValuesText))
            return
        }

        val update = (announcementItem.id >= 0)
        Log.d(TAG, "[onSaveClicked] update -> $update")
        if (update) {
            announcementUpdate()
        } else {
            announcementCreate()
        }
    }

    /**
     * Only an announcement with a positive id is deleted on the server. An unsaved one just
     * finishes with ChangeType.REMOVE and sends no request.
     */
    fun onRemoveClicked() {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        if (announcementId > 0L) {
            announcementDelete()
        } else {
            val intent = Intent().apply {
                putExtra(Extras.ID, announcementItem.id)
                putExtra(Extras.ANNOUNCEMENT, announcementItem)
                putExtra(Extras.CHANGE_TYPE, ChangeType.REMOVE)
            }
            setFinishRequested(false, Triple(Activity.RESULT_OK, intent, false))
        }
    }

    /**
     * Pushes the working item into every field. The field error states are reset first, but the
     * images error state is left as it was.
     */
    private fun displayAnnouncementInformation(async: Boolean) {
        setUserInteractionEnabled(async, false)
        setTitleTextfieldErrorState(async, Pair(false, null))
        setDescriptionTextfieldErrorState(async, Pair(false, null))
        setCategoryTextfieldErrorState(async, Pair(false, null))
        setLocationTextfieldErrorState(async, Pair(false, null))
        this.announcementItem.let { item ->
            announcementId = item.id
            // The category is looked up in the repository by id. A missing category leaves the
            // current category text as it is.
            val category = announcementRepository.getAnnouncementCategory(item.categoryId)
            this.announcementCategory = category
            category?.let {
                setCategoryText(async, it.displayName)
            }
            item.title.let {
                setTitleText(async, Pair(false, it))
            }
            item.content.let {
                setDescriptionText(async, Pair(false, it))
            }
            // The list is published empty first, then filled with the images that have a non-null
            // URL. The placeholder is added only when at least one image remains.
            setImageList(async, listOf())
            val tempList = mutableListOf<ItemImage?>()
            item.images.forEach {
                if (isNull(it.url)) return@forEach
                tempList.add(it)
            }
            if (!tempList.isNullOrEmpty()) {
                tempList.add(null)
            }
            setImageList(async, tempList)
            // The location texts are always set with async false, whatever async was passed.
            this@AnnouncementCreateUpdateViewModel.announcementItem.locationProvince.let {
                setLocationVoivodeshipText(false, Pair(false, it?.name))
            }
            this@AnnouncementCreateUpdateViewModel.announcementItem.locationCity.let {
                setLocationCityText(false, Pair(false, it?.name))
            }
            // announcementId was just set to the item id, so the add text appears exactly when
            // that id is negative.
            setAddUpdateButtonTitle(false, if ((announcementId < 0L) && (this@AnnouncementCreateUpdateViewModel.announcementItem.id < 0L)) addText else saveText)
        }
        setUserInteractionEnabled(async, true)
    }

    /**
     * Cancels any earlier create or update and resets the shared UI state before waiting. The
     * coroutine checks the user profile and the payment settings, sends the item with its images,
     * and then hands the saved item and any sale order to the charge list opened with
     * RequestCode.PAYMENT.
     */
    private fun announcementCreate() {
        createEditJob?.cancel(jobCancelMessage)
        createEditJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, null)
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))
                setIsRefreshing(true, false)

                // Polls every millisecond until image copying, deletion, attribute loading and all
                // location lookups have finished, so the item sent out carries their latest
                // results.
                while (
                    copyImageFileJob != null
                    || deleteJob != null
                    || fetchAttributesJob != null
                    || locationVoivodeshipSuggestionListJob != null
                    || locationCitySuggestionListJob != null
                    || locationCityFilterListJob != null
                ) {
                    delay(1L)
                }
                // The shared location state is copied onto the item only now, after the location
                // lookups above have settled.
                this@AnnouncementCreateUpdateViewModel.announcementItem.locationCity = locationCity
                this@AnnouncementCreateUpdateViewModel.announcementItem.locationProvince = locationVoivodeship
                val apiUserProfile = accountRepository.userProfile(null)
                // When the profile request fails, the ErrorCode message or a generic error is
                // shown, and the early return does its own cleanup.
                if (!apiUserProfile.success) {
                    val message = (apiUserProfile.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                    setUserInteractionEnabled(true, true)
                    setLoading(true, Pair(false, null))
                    createEditJob = null
                    return@launch
                }
                val loggedInUser = accountRepository.getLoggedInUserProfile()
                // A missing setting counts as false. When the setting is true and the logged-in
                // user's paymentsAllowed is false, the missing-information dialog is shown and the
                // create stops.
                val isMissingRequiredPaymentProfileInformationAllowed = App.appSettingsList.firstOrNull { it.settingsType == SettingsType.ENABLE_ANNOUNCEMENT_EMPTY_PROFILE_BLOCK }?.value ?: false
                if (isMissingRequiredPaymentProfileInformationAllowed && !loggedInUser.paymentsAllowed) {
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, DialogMessage(null, errorUserProfileFillRequiredInformationMissing))
                    setUserInteractionEnabled(true, true)
                    setLoading(true, Pair(false, null))
                    createEditJob = null
                    return@launch
                }
                // The null slot is dropped here, as for an update.
                val apiResult = announcementRepository.announcementCreate(
                    this@AnnouncementCreateUpdateViewModel.announcementItem,
                    (getImageList().value ?: listOf()).filterNotNull(),
                )

                // securityLogOutIfNeeded receives every API result before its success flag is
                // read.
                securityLogOutIfNeeded(apiResult)

                if (!apiResult.success) {
                    val message = (apiResult.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                    setUserInteractionEnabled(true, true)
                } else {
                    (apiResult.result as? AnnouncementItem)?.let {
                        this@AnnouncementCreateUpdateViewModel.announcementItem = it
                    }
                    (apiResult.result as? SaleOrder)?.announcements?.firstOrNull()?.let {
                        this@AnnouncementCreateUpdateViewModel.announcementItem = it
                    }
                    Log.d("PaymentFlowTAG", "[AnnouncementCreateVM] announcementItem.id -> ${this@AnnouncementCreateUpdateViewModel.announcementItem.id} / announcementItem.isPublished -> ${this@AnnouncementCreateUpdateViewModel.announcementItem.isPublished}")
                    startChargeListActivity(true, null, null, this@AnnouncementCreateUpdateViewModel.announcementItem, true, (apiResult.result as? SaleOrder), null, paymentFlowState, false, RequestCode.PAYMENT)
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            // Runs on success, on API failure and after a network error, freeing createEditJob for
            // the polling loops.
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            createEditJob = null
        }
    }

    /**
     * Follows the same sequence of reset, wait and location copy as announcementCreate. It then
     * sends the remaining images and the recorded removals, and on success waits
     * snackBarDelayMillis so the updated message stays visible before finishing with
     * ChangeType.UPDATE.
     */
    private fun announcementUpdate() {
        createEditJob?.cancel(jobCancelMessage)
        createEditJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))
                setIsRefreshing(true, false)

                while (
                    copyImageFileJob != null
                    || deleteJob != null
                    || fetchAttributesJob != null
                    || locationVoivodeshipSuggestionListJob != null
                    || locationCitySuggestionListJob != null
                    || locationCityFilterListJob != null
                ) {
                    delay(1L)
                }
                this@AnnouncementCreateUpdateViewModel.announcementItem.locationCity = locationCity
                this@AnnouncementCreateUpdateViewModel.announcementItem.locationProvince = locationVoivodeship
                val imageList = getImageList().value?.filterNotNull() ?: listOf()
                val apiResult = announcementRepository.announcementUpdate(
                    this@AnnouncementCreateUpdateViewModel.announcementItem,
                    imageList,
                    removeImagesList,
                )

                securityLogOutIfNeeded(apiResult)

                if (!apiResult.success) {
                    val message = (apiResult.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                    setUserInteractionEnabled(true, true)
                } else {
                    (apiResult.result as? AnnouncementItem)?.let {
                        this@AnnouncementCreateUpdateViewModel.announcementItem = it
                    }
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, announcementUpdatedText))
                    delay(snackBarDelayMillis)
                    val intent = Intent().apply {
                        putExtra(Extras.ID, this@AnnouncementCreateUpdateViewModel.announcementItem.id)
                        putExtra(Extras.ANNOUNCEMENT, this@AnnouncementCreateUpdateViewModel.announcementItem)
                        putExtra(Extras.CHANGE_TYPE, ChangeType.UPDATE)
                        // A "PROMOTIONS_EXTRA" flag set to true is added to the result.
                        putExtra("PROMOTIONS_EXTRA", true)
                    }
                    setFinishRequested(true, Triple(Activity.RESULT_OK, intent, false))
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            createEditJob = null
        }
    }

    /**
     * Waits on createEditJob rather than on itself, then deletes by item id. On success it shows
     * the deleted message, waits snackBarDelayMillis and finishes with ChangeType.REMOVE.
     */
    private fun announcementDelete() {
        deleteJob?.cancel("new request")
        deleteJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))
                while (
                    copyImageFileJob != null
                    || createEditJob != null
                    || fetchAttributesJob != null
                    || locationVoivodeshipSuggestionListJob != null
                    || locationCitySuggestionListJob != null
                    || locationCityFilterListJob != null
                ) {
                    delay(1L)
                }
                App.getInstance()?.logEvent(EventType.ACTION, this.javaClass, "[announcementDelete] item -> ${this@AnnouncementCreateUpdateViewModel.announcementItem}")
                val apiResult = announcementRepository.announcementDelete(this@AnnouncementCreateUpdateViewModel.announcementItem.id)

                securityLogOutIfNeeded(apiResult)

                if (!apiResult.success) {
                    val message = (apiResult.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                    setUserInteractionEnabled(true, true)
                } else {
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, announcementDeletedText))
                    delay(snackBarDelayMillis)
                    val intent = Intent().apply {
                        putExtra(Extras.ID, this@AnnouncementCreateUpdateViewModel.announcementItem.id)
                        putExtra(Extras.ANNOUNCEMENT, this@AnnouncementCreateUpdateViewModel.announcementItem)
                        putExtra(Extras.CHANGE_TYPE, ChangeType.REMOVE)
                    }
                    setFinishRequested(true, Triple(Activity.RESULT_OK, intent, false))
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
     *  Message and activity finish after delay
     */
    private fun announcementCreatedMessageAndFinish(isAnnouncementCreate: Boolean) {
        // This coroutine has no Job field, so only the cancellation of viewModelScope stops it.
        // When isAnnouncementCreate is true it waits an extra 500 ms before showing the created
        // message, then waits snackBarDelayMillis and finishes with ChangeType.UPDATE.
        viewModelScope.launch(Dispatchers.Default) {
            // The snackbar is cleared with a direct set, which needs the main dispatcher; the
            // later calls use posting setters from Dispatchers.Default.
            withContext(Dispatchers.Main.immediate) {
                setSnackbarMessage(false, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            }
            setUserInteractionEnabled(true, false)
            Log.d("vb4545", "isProductOfferCreate -> $isAnnouncementCreate")
            if (isAnnouncementCreate) {
                delay(500L)
            }
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, createdText))
            delay(snackBarDelayMillis)
            val intent = Intent().apply {
                putExtra(Extras.ID, announcementItem.id)
                putExtra(Extras.ANNOUNCEMENT, announcementItem)
                putExtra(Extras.CHANGE_TYPE, ChangeType.UPDATE)
            }
            setFinishRequested(true, Triple(Activity.RESULT_OK, intent, false))
        }
    }
}
