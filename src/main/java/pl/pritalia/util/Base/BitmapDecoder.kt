/*
 * Decodes the content behind a Uri into a Bitmap by opening it read-only through the app's content
 * resolver and passing the descriptor and the caller's options to BitmapFactory.
 */
package pl.pritalia.util.Base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import pl.pritalia.App
import java.io.FileDescriptor
import java.io.IOException

object BitmapDecoder {
    @Throws(IOException::class)
    fun getBitmap(uri: Uri, options: BitmapFactory.Options): Bitmap? {
        var image: Bitmap? = null
        val parcelFileDescriptor: ParcelFileDescriptor? =
            App.applicationContext().contentResolver.openFileDescriptor(uri, "r")
        try {
            val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.fileDescriptor

            if (fileDescriptor != null) {
                image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            }
        } finally {
            // Runs even if decoding throws; when the resolver gives no descriptor, the result
            // stays null.
            parcelFileDescriptor?.close()
        }
        return image
    }
}
