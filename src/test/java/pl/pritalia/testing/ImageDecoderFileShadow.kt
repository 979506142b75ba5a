package pl.pritalia.testing

import android.graphics.ImageDecoder
import java.io.FileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder

/**
 * Robolectric's ImageDecoder shadow cannot decode a file (ImageDecoder.createSource(File)): on
 * SDK 31+ the native call takes a length as well and is left unshadowed, so the decoder is null,
 * and the shadow's own file-descriptor decoder is unsupported. This reads the file and hands its
 * bytes to the shadow's byte-array decoder.
 * Used by tests whose screens decode picked photos (util/Base/BitmapUtil.decodeFile).
 */
@Implements(value = ImageDecoder::class, isInAndroidSdk = false)
class ImageDecoderFileShadow : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation(minSdk = 31)
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, src: ImageDecoder.Source): ImageDecoder? =
            FileInputStream(fd).readBytes().let { bytes ->
                ShadowImageDecoder::class.java.getDeclaredMethod(
                    "ImageDecoder_nCreateByteArray", ByteArray::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ImageDecoder.Source::class.java
                ).apply { isAccessible = true }.invoke(null, bytes, 0, bytes.size, src) as ImageDecoder?
            }
    }
}
