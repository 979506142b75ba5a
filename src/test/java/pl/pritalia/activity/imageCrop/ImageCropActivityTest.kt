/*
 * Writes a solid blue 300 by 200 PNG into the cache folder, opens the crop screen on it in avatar
 * mode, and presses the set-photo button once the fragment tagged UCropFragment is attached. The
 * screen must then finish with RESULT_OK and an image path extra. That path must point to a
 * decodable picture directly inside the FileOrganizer temp folder.
 */
package pl.pritalia.activity.imageCrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.pritalia.R
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ImageCropMode
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.ImageDecoderFileShadow
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.util.FileOrganizer

/** Photo crop: the picked picture, once set, is handed back to the caller as a new picture file. */
@RunWith(AppTestRunner::class)
@Config(shadows = [ImageDecoderFileShadow::class])
class ImageCropActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun handsTheCroppedPictureBack() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val picked = File(context.cacheDir, "picked.png")
        // The picture must exist on disk before the screen starts, since only its path is passed
        // in the intent.
        picked.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = Screens.start(
            Intent(context, ImageCropActivity::class.java).putExtra(Extras.IMAGE_PATH, picked.absolutePath).putExtra(Extras.MODE, ImageCropMode.AVATAR)
        ).get() as ImageCropActivity

        // The picture is first compressed in the background; the cropper appears after that.
        Screens.awaitUntil { screen.supportFragmentManager.findFragmentByTag("UCropFragment") != null }
        screen.findViewById<View>(R.id.btSetPhoto).performClick()
        Screens.awaitUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val handedBack = File(shadowOf(screen).resultIntent.getStringExtra(Extras.IMAGE_PATH)!!)
        // Canonical files are compared so that symbolic links or relative segments in the cache
        // path do not make the same folder look different.
        assertEquals(File(FileOrganizer(context).tempFolderPath).canonicalFile, handedBack.canonicalFile.parentFile)
        // decodeFile returns null for a file that is not a readable image, so this proves a real
        // picture was written.
        assertNotNull(BitmapFactory.decodeFile(handedBack.path))
    }
}
