/*
 * Checks the avatar flow from the profile tab. Tapping the choose-image button must open a system
 * chooser. Returning a picked file to the main screen must then start the crop screen with a path
 * to a file that exists. Robolectric's package manager has no gallery, so the test registers an
 * activity that handles ACTION_PICK for the media content scheme. The storage permissions are
 * granted up front, so the flow does not stop at a permission request.
 */
package pl.pritalia.activity_fragment.profile

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.imageCrop.ImageCropActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The profile tab's avatar goes to the crop screen. */
@RunWith(AppTestRunner::class)
class ProfileAvatarTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `a picked avatar picture is copied and opened in the crop screen`() {
        TestAccounts.logIn(stubServer)
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = profileTab()
        // A gallery on the device: the app offers a chooser only of apps that take its pick intent.
        val gallery = ComponentName("test.gallery", "test.gallery.Pick")
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(gallery)
            addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_PICK).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                // The scheme is taken from the external images URI, so the filter matches the data
                // that the pick intent carries.
                addDataScheme(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.scheme)
            })
        }
        main.requireViewById<View>(R.id.fabChooseImage).performClick()
        val picker = Screens.awaitStartedActivity()
        assertEquals("no picture picker was opened", Intent.ACTION_CHOOSER, picker?.action)

        // Sixteen bytes with values 0 to 15 are enough here, because the test only needs a file to
        // be copied, not an image that decodes.
        val picture = File(main.cacheDir, "avatar.png").apply { writeBytes(ByteArray(16) { it.toByte() }) }
        // Hands the picker's result back to the main screen as if the chooser had returned, with a
        // file URI pointing at the picture.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = Screens.awaitStartedActivity()
        assertEquals(ImageCropActivity::class.java.name, crop?.component?.className)
        // The path extra must name a file that exists on disk, which is the copy the app made from
        // the picked URI.
        assertTrue(File(crop!!.getStringExtra(Extras.IMAGE_PATH)!!).exists())
    }
}
