/*
 * Produces a compressed copy of the image behind a Uri in the app's temp folder and returns that
 * copy's absolute path. The Uri's bytes are first copied to one temp file, then
 * BitmapUtil.compressAdnDownsize writes from it into a second temp file with the given format and
 * quality. Both file names are built from the hash of System.nanoTime passed through Hash.sha1,
 * and the second name also carries the hash code of the Uri's path.
 */
package pl.pritalia.util.Base

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import org.apache.commons.io.FileUtils
import pl.pritalia.App
import pl.pritalia.util.FileOrganizer
import pl.pritalia.util.Hash
import java.io.File

object ImageCompression {
    const val TAG = "ImageCompression"

    suspend fun execute(
        imageUri: Uri,
        compressFormatExtension: Bitmap.CompressFormat,
        quality: Int
    ): String? {
        // The extension follows the format: JPEG gives .jpg, WEBP_LOSSLESS gives .webp only from
        // API 30 on, and any other format keeps .png.
        var fileExtension = ".png"
        if (compressFormatExtension == Bitmap.CompressFormat.JPEG) {
            fileExtension = ".jpg"
        } else if (compressFormatExtension != Bitmap.CompressFormat.PNG) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (compressFormatExtension == Bitmap.CompressFormat.WEBP_LOSSLESS) {
                    fileExtension = ".webp"
                }
            }
        }

        val outputFileName: String = StringBuilder()
            .append(Hash.sha1(System.nanoTime().hashCode().toString()))
            .append(fileExtension)
            .toString()

        // Example: a Uri path whose hashCode is 42 gives c_42_ followed by the Hash.sha1 output
        // and the extension; a Uri with a null path puts 0 there instead.
        val outputFileNameSource: String  = StringBuilder()
            .append("c_")
            .append(imageUri.path?.hashCode() ?: 0)
            .append("_")
            .append(Hash.sha1(System.nanoTime().hashCode().toString()))
            .append(fileExtension)
            .toString()

        val fileSource = File(
            FileOrganizer.getTempFolderPath(App.applicationContext()),
            outputFileName
        )
        val fileDestination: File = File(
            FileOrganizer.getTempFolderPath(App.applicationContext()),
            outputFileNameSource
        )

        var compressionSuccess = false
        try {
            fileSource.createNewFile()
            fileDestination.createNewFile()

            // If the copy or the compression throws, the exception leaves execute after the
            // finally block has removed both files, because compressionSuccess is still false.
            FileUtils.copyInputStreamToFile(
                App.applicationContext().contentResolver.openInputStream(imageUri),
                fileSource
            )
            Log.d(TAG, "[$outputFileName] imageUri -> $imageUri / size_normal -> ${ FileUtils.byteCountToDisplaySize(fileSource.length()) }")

            compressionSuccess = BitmapUtil().compressAdnDownsize(
                fileSource.absolutePath,
                fileDestination.absolutePath,
                compressFormatExtension,
                quality
            )
            Log.d(TAG, "[execute] [$outputFileName]  compressionSuccess -> $compressionSuccess")
            Log.d(TAG, "[execute] [$outputFileName] imageUri -> $imageUri / size_compressed -> ${ FileUtils.byteCountToDisplaySize(fileDestination.length()) }")
            // The uncompressed copy is always deleted. A path is returned only when compression
            // reports success; otherwise the output file is deleted too.
            return if (compressionSuccess) fileDestination.absolutePath else null
        } finally {
            FileUtils.deleteQuietly(fileSource)
            if (!compressionSuccess) FileUtils.deleteQuietly(fileDestination)
        }
    }
}
