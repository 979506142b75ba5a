package pl.pritalia.activity.imageDisplay

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The single-picture screen shows the picture of its URL; back closes it. */
@RunWith(AppTestRunner::class)
class FullScreenImageActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsThePictureAndBackClosesIt() {
        // A picture on the device: PicassoLoader asks for https, which the stand-in server does not speak.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val picture = File(context.cacheDir, "picture.png")
        picture.outputStream().use { Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = Screens.start(
            Intent(context, FullScreenImageActivity::class.java).putExtra(Extras.URL, picture.absolutePath)
        ).get()
        val view = screen.findViewById<ImageView>(R.id.pvImage)

        // Picasso hands finished loads on in batches 200 ms apart, so the clock has to move on.
        val end = System.currentTimeMillis() + 10_000
        while ((view.drawable as? BitmapDrawable)?.bitmap?.width != 120 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        assertEquals(120, (view.drawable as? BitmapDrawable)?.bitmap?.width)

        @Suppress("DEPRECATION")
        screen.onBackPressed()
        Screens.settle(200)
        assertTrue(screen.isFinishing)
    }
}
