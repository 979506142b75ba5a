/*
 * Builds an image-selection chooser that combines gallery pickers and camera apps, launches it for
 * a result, and turns the returned intent into either one image Uri or a list of Uris. Building
 * the chooser calls createImageUri, which recreates a temporary JPEG in the app's external DCIM
 * files folder and stores its path in imgPath. When the result carries no data, that stored path
 * is what gets read back as the camera photo. The fields imgPath, queryImageUrl and imageUri are
 * shared between these steps and are reset by clear, which also drops the activity reference.
 */
package pl.pritalia.util.Base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import org.apache.commons.io.FileUtils
import pl.pritalia.App
import pl.pritalia.R

class ScopedStorageHandler(private var activity: Activity?, private val selectionText: String?, val requestCode: Int) {

    companion object {
        const val TAG = "ScopedStorageHandler"
    }

    private var imgPath: String? = null
    private var queryImageUrl: String? = null
    private var imageUri: Uri? = null

    /**
     * Any earlier temp file is deleted first, so each chooser launch gives the camera an empty
     * target under the same fixed name.
     */
    private fun createImageUri(): Uri {
        val imageFolder = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        imageFolder.mkdirs()

        val file = File(imageFolder, "temp_selected_image.jpg")

        if (file.exists())
            file.delete()

        file.createNewFile()

        // The authority is "pl.pritalia" plus the file_provider_name resource; getUriForFile throws
        // if no FileProvider is registered under that authority for this path.
        val uri = FileProvider.getUriForFile(App.applicationContext(), "pl.pritalia" + App.applicationContext().getString(R.string.file_provider_name), file)

        imgPath = file.absolutePath
        return uri!!
    }

    private fun getPickImageIntent(allowMultipleImages: Boolean): Intent? {
        var chooserIntent: Intent? = null
        val intentList: MutableList<Intent> = mutableListOf()

        // Multi-select uses ACTION_GET_CONTENT with an image type; single select uses ACTION_PICK
        // on the external images collection.
        val pickIntent = if (allowMultipleImages) {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleImages).addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleImages).addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Building this intent creates the temp file as a side effect, so a later camera result is
        // read from the imgPath set here.
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, createImageUri()).addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        intentList += addIntentsToList(App.applicationContext(), pickIntent)
        intentList += addIntentsToList(App.applicationContext(), takePhotoIntent)

        if (intentList.size > 0) {
            // The last intent becomes the chooser's main target and the rest become
            // EXTRA_INITIAL_INTENTS. With two picker apps and one camera app, the camera is the
            // target and the two pickers are extra entries. If no app resolves, the method returns
            // null.
            chooserIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1), selectionText)
            chooserIntent?.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
        }

        return chooserIntent
    }

    private fun addIntentsToList(context: Context, intent: Intent): List<Intent> {
        val list = context.packageManager.queryIntentActivities(intent, 0)
        val resultIntentList: MutableList<Intent> = mutableListOf()
        // Every resolved activity gets its own copy of the intent pinned to its package, so the
        // chooser lists each app separately. The package named in the check is skipped.
        for (resolveInfo in list) {
            val pNAME = resolveInfo.activityInfo.packageName

            if (pNAME.contains("com.google.android.apps.photos", true) || pNAME.equals("com.google.android.apps.photos", true))
                continue

            val i = Intent(intent)
            i.setPackage(pNAME)
            resultIntentList.add(i)
        }
        return resultIntentList.distinct()
    }

    fun chooseImage(allowMultipleImages: Boolean) {
        if (activity == null) return
        // A null chooser, meaning no app can handle either intent, ends the call without launching
        // anything.
        val intent = getPickImageIntent(allowMultipleImages) ?: return
        activity?.startActivityForResult(intent, requestCode)
    }

    /**
     * A request code that doesn't match, or any non-OK result, yields (null, null).
     */
    fun onActivityResult(resultRequestCode: Int, resultCode: Int, data: Intent?): Pair<Uri?, List<Uri>?> {
        return if (resultRequestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            handleImageResultRequest(data)
        } else {
            Log.d(TAG, "[handleImageResultRequest] fuck..")
            Pair(null, null)
        }
    }

    private fun handleImageResultRequest(data: Intent?): Pair<Uri?, List<Uri>> {

        val clipDataCount = data?.clipData?.itemCount ?: 0

        // If the result has neither a data Uri nor clip items, it is treated as a camera capture.
        val galleryMode = data?.data != null || clipDataCount > 0

        Log.d(TAG, "[handleImageResultRequest] data?.data -> ${data?.data} / galleryMode -> $galleryMode / data?.clipData?.itemCount -> ${data?.clipData?.itemCount}")

        val list: MutableList<Uri> = mutableListOf()

        if (galleryMode) {
            // Clip items take precedence over data.data. imageUri is cleared, so a multi-select
            // returns (null, list).
            if (clipDataCount > 0) {
                imageUri = null
                for (i in 0 until (data?.clipData?.itemCount ?: 0)) {
                    data?.clipData?.getItemAt(i)?.let {
                        Log.d(TAG, "[handleImageResultRequest] list add uri -> ${it.uri}")
                        list.add(it.uri)
                    }
                }
            } else {
                imageUri = data?.data

                queryImageUrl = imageUri?.path ?: ""
            }
        } else {
            // If imgPath was lost, for example after clear, it is rebuilt from the same folder and
            // file name that createImageUri uses.
            if (imgPath == null)
                imgPath = File(App.applicationContext().getExternalFilesDir(Environment.DIRECTORY_DCIM), "temp_selected_image.jpg").absolutePath
            queryImageUrl = imgPath ?: ""

            val queryImageFile = File(imgPath ?: "")
            Log.d(TAG, "[handleImageResultRequest] queryImageFile.exists -> ${queryImageFile.exists()} / queryImageFile.size -> ${FileUtils.byteCountToDisplaySize(queryImageFile.length())}")

            imageUri = Uri.fromFile(queryImageFile)
        }

        Log.d(TAG, "[handleImageResultRequest] queryImageUrl -> $queryImageUrl / imageUri -> $imageUri")

        return Pair(imageUri, list)
    }

    fun clear() {
        activity = null
        imgPath = null
        queryImageUrl = null
        imageUri = null
    }
}
