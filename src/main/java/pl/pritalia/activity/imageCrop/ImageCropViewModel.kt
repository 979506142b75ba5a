/*
 * Takes an image path and crop mode from the launching Intent, compresses the image on an IO
 * coroutine, then publishes a configured UCrop request through LiveData for the screen to host.
 * When the crop UI finishes, onCropFinish sends the result either to error reporting or to a
 * second IO coroutine. That coroutine copies the cropped output into the temp folder, writes a
 * rounded PNG copy, and asks to finish with that file's path. Loader, snackbar, title and finish
 * state go through BaseViewModel setters. The two job fields are shared state: each launch cancels
 * the previous job of its kind, and onCleared cancels both.
 */
package pl.pritalia.activity.imageCrop

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norvilin.library.flog.constants.EventType
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment

import java.io.File

import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ImageCropMode
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.BitmapUtil
import pl.pritalia.util.FileOrganizer
import pl.pritalia.util.Hash
import pl.pritalia.util.view.SnackBarMessage

/**
 * data is kept so init can read the IMAGE_PATH and MODE extras; a null Intent leaves imagePath
 * null, which init reports as an error without starting compression.
 */
class ImageCropViewModel(application: Application, private val data: Intent?) : BaseViewModel(application, data) {

    companion object {

        /**
         * Tag for the Log.d calls in the crop handlers; init logs with the same literal instead.
         */
        const val TAG = "ImageCropViewModel"

    }

    /**
     * Each message is resolved only when first shown, and then reused for the life of the
     * ViewModel.
     */
    private val cropTitle by lazy { application.getString(R.string.image_cropping) }
    private val imageCroppingInProgress by lazy { application.getString(R.string.image_cropping_in_progress) }
    private val compressingImage by lazy { application.getString(R.string.compressing_image) }
    private val resultSuccess by lazy { application.getString(R.string.result_success) }
    private val errorImageCompressionException by lazy { application.getString(R.string.error_image_compression_exception) }
    private val errorImageCompressionUnknown by lazy { application.getString(R.string.error_image_compression_unknown) }
    private val errorImageCompressionFileNotCreated by lazy { application.getString(R.string.error_image_compression_result_file_not_created) }
    private val errorImageCompressionFileNotFound by lazy { application.getString(R.string.error_image_compression_file_not_found) }
    private val errorImageCompressionFolderStructure by lazy { application.getString(R.string.error_image_compression_create_folder_sctructure) }

    private val setProfilePictureText by lazy { application.getString(R.string.set_profile_picture_title) }

    /**
     * Lazily builds a two-entry list holding the external storage read and write permissions.
     */
    private val neededPermissionsList: List<String> by lazy {

        val permissions = ArrayList<String>()

        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions
    }

    /**
     * Created on first use, which happens inside the IO coroutines below rather than during
     * construction.
     */
    private val fileOrganizer: FileOrganizer by lazy { FileOrganizer(App.applicationContext()) }

    /**
     * At most one job of each kind is kept: a new launch cancels the stored job first, and each
     * coroutine clears its own field when it reaches its end.
     */
    private var compressImageJob: Job? = null
    private var copyFileJob: Job? = null

    /**
     * Starts as null so observers get no crop request until compression succeeds; exposed
     * read-only through getUcropOptions.
     */
    private val uCropConfig: MutableLiveData<UCrop?> = MutableLiveData(null)

    private var mode: ImageCropMode = ImageCropMode.AVATAR
    private var imagePath: String? = null

    init {

        // Provisional value only; it is overwritten from the Intent extra just below.
        mode = ImageCropMode.AVATAR // default

        imagePath = data?.getStringExtra(Extras.IMAGE_PATH)

        // The is-check guards the cast, so a missing extra or a Serializable of another type falls
        // back to AVATAR instead of throwing ClassCastException.
        mode =
            if (data?.getSerializableExtra(Extras.MODE) is ImageCropMode) {

                data.getSerializableExtra(Extras.MODE) as ImageCropMode

            } else {

                ImageCropMode.AVATAR
            }

        Log.d("ImageCropViewModel", "imagePath -> $imagePath / mode -> $mode")

        // Init runs on the thread that creates the ViewModel, so these setters get false for the
        // leading flag, unlike the coroutine code that passes true.
        setTitle(false, text = setProfilePictureText)
        setToolbarBackgroundColor(false, text = App.Companion.Defaults.Colors.primary)

        // prepare ucrop

        if (Base.isNull(imagePath)) {

            // Without a path nothing is compressed, so uCropConfig stays null and the screen only
            // shows the error.
            setError(false, error = DialogMessage(null, errorBaseText))
        } else {

            // Mode picks the crop result cap: AVATAR limits output to 800 by 800, any other mode
            // to 1500 by 1500; quality keeps its default of 100.
            compressImage(
                mode = mode,
                maxWidth = if (mode == ImageCropMode.AVATAR) {
                    800
                } else {
                    1500
                },
                maxHeight = if (mode == ImageCropMode.AVATAR) {
                    800
                } else {
                    1500
                }
            )
        }
    }

    /**
     * Cancels and forgets both background jobs so they stop touching files and LiveData once the
     * ViewModel is discarded.
     */
    override fun onCleared() {

        super.onCleared()

        compressImageJob?.cancel("new request for job")
        compressImageJob = null

        copyFileJob?.cancel("new request for job")
        copyFileJob = null
    }

    /**
     * Result code 0 is Activity.RESULT_CANCELED; no result Intent is sent, and the third flag is
     * false as on the success path.
     */
    fun onBackPressed() {

        setFinishRequested(
            false,
            finish = Triple(
                first = 0,
                second = null,
                third = false
            )
        )
    }

    /**
     * postValue may be called from any thread and delivers later; assigning value directly must
     * happen on the main thread, which is why compressImage switches to Main before passing false.
     */
    private fun setUcropOptions(async: Boolean, value: UCrop?) {

        if (async) {

            uCropConfig.postValue(value)
        } else {

            uCropConfig.value = value
        }
    }

    fun getUcropOptions(): LiveData<UCrop?> = uCropConfig

    /**
     * Runs on IO: it shows the loader, ensures the folders, compresses the source into a new PNG
     * in the general images folder, and only when that succeeds builds the UCrop request from the
     * original path. Out-of-range quality is clamped to 100.
     */
    private fun compressImage(
        mode: ImageCropMode,
        maxWidth: Int = 800,
        maxHeight: Int = 800,
        quality: Int = 100
    ) {

        // Replaces any compression still running, so only the latest request can publish a crop
        // configuration.
        compressImageJob?.cancel("new request for job")
        compressImageJob = viewModelScope.launch(Dispatchers.IO) {

            // Clears any previous snackbar and shows the loader with the compression text before
            // any file work starts.
            setSnackbarMessage(true, value = Pair(SnackBarMessage.TYPE.NEUTRAL, null))

            setLoading(
                true,
                loading = Pair(
                    first = true,
                    second = compressingImage
                )
            )

            // An all-null triple means no activity launch is pending.
            setActivityToStart(
                true,
                activityDetails = Triple(
                    first = null,
                    second = null,
                    third = null
                )
            )

            var succeeded = false

            try {

                // On folder failure the loader is hidden and return@launch leaves the whole
                // coroutine, so the tail after the try block is skipped.
                if (!fileOrganizer.createDefaultFoldersIfNecessary()) {

                    setSnackbarMessage(
                        true,
                        value = Pair(
                            first = SnackBarMessage.TYPE.NEGATIVE,
                            second = errorImageCompressionFolderStructure
                        )
                    )

                    setLoading(true, loading = Pair(first = false, second = null))
                    return@launch
                }

                App.instance?.logEvent(
                    false,
                    eventType = EventType.IMAGE_COMPRESSION,
                    clazz = javaClass,
                    message = "imagePath -> $imagePath / quality -> $quality"
                )

                // Local copy of the mutable property, so the null check below smart-casts and
                // later changes to imagePath cannot affect this run.
                val path = imagePath

                if (path == null) {

                    setLoading(true, loading = Pair(first = false, second = null))

                    setSnackbarMessage(
                        true,
                        value = Pair(
                            first = SnackBarMessage.TYPE.NEGATIVE,
                            second = errorImageCompressionFileNotFound
                        )
                    )
                } else {

                    // setup image file

                    val sourceFile = File(path)

                    // A missing source file is reported through setMessage rather than a snackbar,
                    // and compression is skipped.
                    if (!sourceFile.exists()) {

                        setMessage(true, errorImageCompressionFileNotFound)

                        setLoading(true, loading = Pair(first = false, second = null))
                    } else {

                        // The label lets return@compression leave just this block, so control
                        // still reaches the tail that resets the job field.
                        run compression@{

                            val extension = FilenameUtils.getExtension(sourceFile.name)
                            // The source extension is part of the hashed input, not appended after
                            // the hash; nanoTime makes each call's name differ.
                            val toTmpImageName = Base.MD5.encode("compressed_" + System.nanoTime().hashCode() + "." + extension)
                            // Plain concatenation, so the folder path must already end with a
                            // separator.
                            val toTmpImagePath = fileOrganizer.getGeneralImagesFolderPath() + toTmpImageName
                            val destinationFile = File(toTmpImagePath)

                            // When the file must be created and creation fails, the block ends
                            // early with a snackbar.
                            if (!destinationFile.exists()) {

                                val created = destinationFile.createNewFile()

                                App.instance?.logEvent(
                                    false,
                                    eventType = EventType.IMAGE_COMPRESSION,
                                    clazz = javaClass,
                                    message = "Destination compression file did not exists. Created -> $created"
                                )

                                if (!created) {

                                    setSnackbarMessage(
                                        true,
                                        value = Pair(
                                            first = SnackBarMessage.TYPE.NEGATIVE,
                                            second = errorImageCompressionFileNotCreated
                                        )
                                    )

                                    return@compression
                                }
                            }

                            val defaultQuality: Int

                            // Clamps quality into 1..100: 0 or 150 become 100, while 85 stays 85.
                            if (quality > 100 || quality <= 0) {

                                defaultQuality = 100
                            } else {

                                defaultQuality = quality
                            }

                            // Writes a downsized PNG of the source into destinationFile and
                            // returns false on failure.
                            val compressionResult = BitmapUtil().compressAdnDownsize(
                                sourceFile.absolutePath,
                                destinationFile.absolutePath,
                                Bitmap.CompressFormat.PNG,
                                defaultQuality
                            )

                            // On failure the loader is hidden, the unknown-error snackbar is shown
                            // and the destination path is logged; no crop request is published.
                            if (!compressionResult) {

                                setLoading(true, loading = Pair(first = false, second = null))

                                setSnackbarMessage(
                                    true,
                                    value = Pair(
                                        first = SnackBarMessage.TYPE.NEGATIVE,
                                        second = errorImageCompressionUnknown
                                    )
                                )

                                App.instance?.logEvent(
                                    false,
                                    eventType = EventType.IMAGE_COMPRESSION,
                                    clazz = javaClass,
                                    message = "Compression successful -> $compressionResult / resultMessage -> $errorImageCompressionUnknown / file path -> ${destinationFile.absolutePath}"
                                )
                            } else {

                                // setUcropOptions(false) assigns value directly, so it must run on
                                // Main; immediate avoids another dispatch when already there.
                                withContext(Dispatchers.Main.immediate) {

                                    setUcropOptions(false, value = getConfiguredUCrop(
                                        imgPath = path,
                                        mode = mode,
                                        maxWidth = maxWidth,
                                        maxHeight = maxHeight,
                                        compressionQuality = defaultQuality
                                    ))
                                }

                                // Marks success so the tail below clears the snackbar.
                                succeeded = true
                            }
                        }
                    }
                }
            } catch (ex: Exception) {

                App.instance?.logEvent(
                    false,
                    eventType = EventType.IMAGE_COMPRESSION,
                    clazz = javaClass,
                    message = "Exception(compressImage) -> ${ex.message} / resultMessage -> $errorImageCompressionException"
                )

                setLoading(true, loading = Pair(first = false, second = null))

                setSnackbarMessage(
                    true,
                    value = Pair(
                        first = SnackBarMessage.TYPE.NEGATIVE,
                        second = errorImageCompressionException
                    )
                )
            }

            // Reached after success, the compression block's early return and caught exceptions.
            // It resets the snackbar only after success, and marks that no compression job is in flight.
            if (succeeded) {
                setSnackbarMessage(true, value = Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            }
            compressImageJob = null
        }
    }

    /**
     * Picks the snackbar text from the UCrop error: its message when the error exists and
     * Base.isNull rejects the message, otherwise errorBaseText. For example, an error with message
     * "Out of memory" shows that text, while a null error shows errorBaseText.
     */
    private fun handleCropError(result: Intent) {

        val cropError: Throwable? = UCrop.getError(result)

        // Posts a neutral state before the negative message, so the error replaces any earlier
        // snackbar.
        setSnackbarMessage(true, value = Pair(SnackBarMessage.TYPE.NEUTRAL, null))

        App.instance?.logEvent(
            eventType = EventType.IMAGE_CROP,
            clazz = this@ImageCropViewModel.javaClass,
            message = "[handleCropError] cropError -> ${cropError?.message}"
        )

        Log.d(TAG, "[handleCropError] cropError -> ${cropError?.message}")

        setSnackbarMessage(
            true,
            value = Pair(
                first = SnackBarMessage.TYPE.NEGATIVE,
                second = (if (cropError != null) {

                    (if (Base.isNull(cropError.message)) {

                        errorBaseText
                    } else {

                        cropError.message
                    }) ?: errorBaseText
                } else {

                    errorBaseText
                })
            )
        )
    }

    /**
     * Runs on IO: it copies UCrop's output into the temp folder, decodes it, writes a rounded PNG
     * under a fresh name, and requests finish with RESULT_OK and that file's path. Any failure
     * shows a snackbar instead.
     */
    private fun handleCropResult(result: Intent) {

        // Replaces any earlier copy job, so only the latest crop result is processed.
        copyFileJob?.cancel("new request for job")
        copyFileJob = viewModelScope.launch(Dispatchers.IO) {

            try {

                setSnackbarMessage(true, value = Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                setLoading(
                    true,
                    loading = Pair(
                        first = true,
                        second = pleaseWaitText
                    )
                )

                setActivityToStart(
                    true,
                    activityDetails = Triple(
                        first = null,
                        second = null,
                        third = null
                    )
                )

                // Null when the result Intent carries no output URI; that case is handled in the
                // else branch.
                val resultUri = UCrop.getOutput(result)

                if (resultUri != null) {

                    Log.d(TAG, "[handleCropResult] resultUri -> $resultUri")

                    App.instance?.logEvent(
                        false,
                        eventType = EventType.IMAGE_CROP_RATIO,
                        clazz = javaClass,
                        message = "[handleCropResult] handleCropResult -> $resultUri"
                    )

                    // Reuses the last segment of the output URI's string form as the file name
                    // inside the temp folder.
                    val filename = File(resultUri.toString()).name

                    val destinationFile = File(
                        fileOrganizer.getTempFolderPath(),
                        filename
                    )

                    val copied = fileOrganizer.copyFile(
                        resultUri,
                        destinationFile.absolutePath
                    )


                    Log.d(TAG, "[handleCropResult] copied -> $copied")

                    // The copied file's path on success, null otherwise; the null case ends with
                    // the base error snackbar.
                    val destinationFileResultPath: String? = (if (copied) {

                        destinationFile.absolutePath
                    } else {

                        null
                    })

                    App.instance?.logEvent(
                        false,
                        eventType = EventType.IMAGE_CROP_RATIO,
                        clazz = javaClass,
                        message = "[handleCropResult] success -> $copied / destinationFileResultPath -> $destinationFileResultPath"
                    )

                    Log.d(TAG, "[handleCropResult] imagePath -> $imagePath")
                    Log.d(TAG, "[handleCropResult] destinationFileResultPath -> $destinationFileResultPath")

                    if (Base.isNull(destinationFileResultPath)) {

                        setSnackbarMessage(
                            true,
                            value = Pair(
                                first = SnackBarMessage.TYPE.NEGATIVE,
                                second = errorBaseText
                            )
                        )

                        setLoading(true, loading = Pair(first = false, second = null))
                    } else {

                        // Uses a new name for each run, so the rounded file never takes the copied
                        // file's name.
                        val fileName = Hash.md5(input = System.nanoTime().hashCode().toString()) + ".png"

                        val destinationRoundedImageFile = File(
                            fileOrganizer.getTempFolderPath(),
                            fileName
                        )

                        // Removes any stale file of that name before creating an empty one for
                        // bitmapToFile to fill.
                        FileUtils.deleteQuietly(destinationRoundedImageFile)

                        destinationRoundedImageFile.createNewFile()

                        // Decodes the copied crop and derives the rounded bitmap from it; the
                        // rounded version is written at quality 100.
                        val croppedBitmap = BitmapFactory.decodeFile(destinationFile.absolutePath)
                        val roundedBitmap = BitmapUtil().getRoundedCornerImage(croppedBitmap, 500)
                        val roundedAndCopiedToFile = BitmapUtil().bitmapToFile(destinationRoundedImageFile, roundedBitmap, 100)

                        Log.d(
                            TAG,
                            "[handleCropResult] roundedAndCopiedToFile -> $roundedAndCopiedToFile / destinationRoundedImageFile -> $destinationRoundedImageFile"
                        )

                        if (roundedAndCopiedToFile) {

                            // The caller receives the rounded file's absolute path under the same
                            // IMAGE_PATH extra used as input.
                            val resultIntent = Intent().apply {
                                putExtra(Extras.IMAGE_PATH, destinationRoundedImageFile.absolutePath)
                            }

                            setFinishRequested(true, finish = Triple(Activity.RESULT_OK, resultIntent, false))
                        } else {

                            setSnackbarMessage(
                                true,
                                value = Pair(
                                    first = SnackBarMessage.TYPE.NEGATIVE,
                                    second = errorBaseText
                                )
                            )

                            setLoading(true, loading = Pair(first = false, second = null))
                        }
                    }
                } else {

                    // No output URI: the failure is logged and shown; the loader is hidden by the
                    // tail below.
                    Log.d(TAG, "[handleCropResult] getOutput null")

                    App.instance?.logEvent(
                        false,
                        eventType = EventType.IMAGE_CROP_RATIO,
                        clazz = javaClass,
                        message = "[handleCropResult] resultUri is null."
                    )

                    setSnackbarMessage(
                        true,
                        value = Pair(
                            first = SnackBarMessage.TYPE.NEGATIVE,
                            second = errorBaseText
                        )
                    )
                }
            } catch (ex: Exception) {

                // Any exception from copying, decoding or writing is logged and shown with the
                // compression exception text.
                Log.d(TAG, "[handleCropResult] Exception -> ${ex.message}")

                setSnackbarMessage(
                    true,
                    value = Pair(
                        first = SnackBarMessage.TYPE.NEGATIVE,
                        second = errorImageCompressionException
                    )
                )
            }

            // Always hides the loader when the job ends, including after a finish request, then
            // marks that no copy job is running.
            setLoading(true, loading = Pair(first = false, second = null))
            copyFileJob = null
        }
    }

    /**
     * Called from the UI, so it sets the loader synchronously; the compression text is shown only
     * while the loader is visible.
     */
    fun onUcropLoadingProgress(showLoader: Boolean) {

        setLoading(
            false,
            loading = Pair(
                first = showLoader,
                second = if (showLoader) {
                    compressingImage
                } else {
                    null
                }
            )
        )
    }

    /**
     * Only RESULT_OK and UCrop.RESULT_ERROR are handled; any other result code, such as a cancel,
     * leaves state unchanged.
     */
    fun onCropFinish(result: UCropFragment.UCropResult) {

        Log.d(TAG, "[onCropFinish] result -> $result")

        when (result.mResultCode) {

            Activity.RESULT_OK -> handleCropResult(result.mResultData)

            UCrop.RESULT_ERROR -> handleCropError(result.mResultData)
        }
    }

    fun onSaveClicked() {

        // Two synchronous updates: observers first see the loader hidden, then shown with the
        // cropping-in-progress text.
        setLoading(false, loading = Pair(first = false, second = null))

        setLoading(
            false,
            loading = Pair(
                first = true,
                second = imageCroppingInProgress
            )
        )
    }

    /**
     * Builds a UCrop request from file URIs, from imgPath to a fresh file in the app cache
     * directory. Options fix a 1:1 ratio without free-style cropping, hide the grid and frame, and
     * output PNG at compressionQuality.
     */
    private fun getConfiguredUCrop(imgPath: String, mode: ImageCropMode, maxWidth: Int, maxHeight: Int, compressionQuality: Int): UCrop {

        // nanoTime gives each request its own output file in the cache.
        val imgName = "img_" + System.nanoTime().hashCode() + ".jpg"
        val sourceFile = File(imgPath)
        val destinationFile = File(App.applicationContext().cacheDir, imgName)

        val sourceUri = Uri.fromFile(sourceFile)
        val destinationUri = Uri.fromFile(destinationFile)

        val uCrop: UCrop = UCrop.of(
            sourceUri,
            destinationUri
        )

        uCrop.useSourceImageAspectRatio()

        // Caps the output size with the per-mode limits chosen in init.
        uCrop.withMaxResultSize(
            maxWidth,
            maxHeight
        )

        val uCropOptions: UCrop.Options = UCrop.Options()

        uCropOptions.setShowCropGrid(false)
        uCropOptions.setShowCropFrame(false)

        // The background, logo and frame colours all use the app's transparent default.
        uCropOptions.setRootViewBackgroundColor(App.Companion.Defaults.Colors.transparent)
        uCropOptions.setLogoColor(App.Companion.Defaults.Colors.transparent)

        uCropOptions.setCropFrameColor(App.Companion.Defaults.Colors.transparent)

        uCropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG)
        uCropOptions.setAllowedGestures(0, 2, 0)
        uCropOptions.setCompressionQuality(compressionQuality)

        // Bottom controls stay visible, while the disabled free-style mode keeps the frame at the
        // configured ratio.
        uCropOptions.setHideBottomControls(false)
        uCropOptions.setFreeStyleCropEnabled(false)

        // Users can zoom up to five times, and the image animates back within the crop bounds over
        // 500 milliseconds.
        uCropOptions.setMaxScaleMultiplier(5f)

        uCropOptions.setImageToCropBoundsAnimDuration(500)

        // The circular dimmed overlay is used only in AVATAR mode; other modes keep the square
        // overlay.
        uCropOptions.setCircleDimmedLayer(mode == ImageCropMode.AVATAR)

        uCropOptions.withAspectRatio(1f, 1f)

        return uCrop.withOptions(uCropOptions)
    }
}
