/*
 * Compresses a picked image through ImageCompression, logs the result and records it in the
 * caller's list, returning the unchanged result.
 */
package pl.pritalia.activity.announcement.create

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.ImageCompression

suspend fun AnnouncementCreateUpdateViewModel.compressPickedImage(
    path: Uri,
    compressFormat: Bitmap.CompressFormat,
    compressQuality: Int,
    compressedImageList: MutableList<String>
) = ImageCompression.execute(
    path,
    compressFormat,
    compressQuality
).also { imagePath ->
    Log.d("ImageCompression", "[onPickFileFromScopedStorageResult] finished compressing -> $imagePath")
    // Paths that Base.isNull rejects are not added to the list.
    if (!Base.isNull(imagePath)) compressedImageList.add(imagePath!!)
}
