/*
 * Copies the picked document's content into a fresh PNG-named file in the app's temp folder,
 * stores its path as the temporary avatar path, and asks to start the image crop screen in avatar
 * mode with that path. Any exception along the way is logged and turned into snackbar messages,
 * and the copy job reference is cleared afterwards either way.
 */
package pl.pritalia.activity.main

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.util.Log

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.io.FileUtils

import pl.pritalia.App
import pl.pritalia.activity.imageCrop.ImageCropActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ImageCropMode
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.util.FileOrganizer
import pl.pritalia.util.view.SnackBarMessage

suspend fun MainViewModel.handlePickedScopedStorageFile(documentFileUriWithChildFileUris: Pair<Uri?, List<Uri>>) {
    try {
        // A null document URI throws here, which lands in the catch block and shows the error
        // snackbar.
        val fileUri = documentFileUriWithChildFileUris.first!!
        FileOrganizer(
            App.applicationContext()
        ).createDefaultFoldersIfNecessary()
        // Runs after the default folders are created, because cleaning a missing directory throws;
        // emptying it leaves only the new copy in the temp folder.
        FileUtils.cleanDirectory(FileOrganizer.getTempFolderPath(App.applicationContext()))
        val copyFile =
            File(FileOrganizer.getTempFolderPath(App.applicationContext()), "${System.currentTimeMillis().hashCode()}.png")
        copyFile.createNewFile()
        val contentResolver: ContentResolver = App.applicationContext()
            .getContentResolver()
        FileUtils.copyInputStreamToFile(contentResolver.openInputStream(fileUri), copyFile)
        Log.d(
            "ScopedStorageHandler",
            "[onPickFileFromScopedStorageResult] copyFile.absolutePath -> ${copyFile.absolutePath} / exists -> ${copyFile.exists()}"
        )
        // The path field is written on the main dispatcher, before the crop request is issued.
        withContext(Dispatchers.Main.immediate) {
            userProfileTempPickedAvatarPath = copyFile.absolutePath
        }
        val newImagePath = copyFile.absolutePath
        Log.d("ScopedStorageHandler", "[onPickFileFromScopedStorageResult] getImagePath() -> $newImagePath")
        val bundle = Bundle()
        bundle.putString(Extras.IMAGE_PATH, newImagePath)
        bundle.putSerializable(Extras.MODE, ImageCropMode.AVATAR)
        bundle.putBoolean(Extras.PASS_DATA_TO_PREVIOUS_ACTIVITY, true)

        // A null activity target is set first, and only then the crop activity with its bundle and
        // request code.
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(
            true,
            Triple(ImageCropActivity::class.java, bundle, RequestCode.IMAGE_CROP)
        )
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("ScopedStorageHandler", "[onPickFileFromScopedStorageResult] Exception -> ${e.message}")
        // Two messages are set in order: a neutral one with no text, then a negative one carrying
        // errorImageUri.
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorImageUri))
    }
    // Outside the try block, so the job reference is cleared after success and after failure
    // alike.
    copyImageFileJob = null
}
