package pl.pritalia.activity_fragment.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.imageCrop.ImageCropActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** F1: the profile tab's avatar goes to the crop screen. */
@RunWith(AppTestRunner::class)
class ProfileAvatarTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun profileTab(): MainActivity {
        val main = TestAccounts.startFromSplash() as MainActivity
        main.requireViewById<View>(R.id.btProfile).performClick()
        Screens.settle()
        return main
    }

    @Test
    fun `a picked avatar picture is copied and opened in the crop screen`() {
        TestAccounts.logIn(stubServer)
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = profileTab()
        main.requireViewById<View>(R.id.fabChooseImage).performClick()
        Screens.settle(500)
        val picker = shadowOf(main).nextStartedActivityForResult
        assertNotNull("no picture picker was opened", picker)

        val picture = File(main.cacheDir, "avatar.png").apply { writeBytes(ByteArray(16) { it.toByte() }) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = Screens.awaitStartedActivity()
        assertEquals(ImageCropActivity::class.java.name, crop?.component?.className)
        assertTrue(File(crop!!.getStringExtra(Extras.IMAGE_PATH)!!).exists())
    }
}
