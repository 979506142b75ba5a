/*
 * Hosts the picking bottom sheet in the gallery activity, with camera and gallery launchers
 * registered directly on that activity's result registry, and checks what each sheet button
 * starts. The gallery button must start an open-document intent asking for image MIME types. The
 * camera button must start an image capture whose output URI has the app's provider authority. A
 * further test recreates the host and expects the fragment manager to restore the sheet under its
 * tag.
 */
package pl.pritalia.activity.imagePick

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.fullscreenImageListDisplay.FullScreenImageListActivity
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** Photo picking: the sheet opens the gallery for pictures, or the camera writing into the app's file provider. */
@RunWith(AppTestRunner::class)
class PickImageBottomSheetTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun showSheet(): FragmentActivity {
        // The host is started with no extras; it serves only as a FragmentActivity with a result
        // registry and fragment manager for the sheet.
        val host = Screens.start(Intent(ApplicationProvider.getApplicationContext(), FullScreenImageListActivity::class.java)).get() as FragmentActivity
        // Registering on the registry with explicit keys, rather than through
        // registerForActivityResult, works although the activity is already resumed; the empty
        // callbacks ignore results because only the outgoing intents are checked.
        val camera = host.activityResultRegistry.register("camera", ActivityResultContracts.TakePicture()) {}
        val gallery = host.activityResultRegistry.register("gallery", ActivityResultContracts.OpenMultipleDocuments()) {}
        PickImageBottomSheet(camera, gallery).show(host.supportFragmentManager, "pick")
        Screens.settle(300)
        return host
    }

    /**
     * The sheet is found by the tag given to show, so both places must keep "pick".
     */
    private fun sheetButton(host: FragmentActivity, id: Int): View =
        (host.supportFragmentManager.findFragmentByTag("pick") as PickImageBottomSheet).requireView().findViewById(id)

    @Test
    fun theSheetIsShownAgainAfterItsScreenIsRecreated() {
        val screen = Screens.start(Intent(ApplicationProvider.getApplicationContext(), FullScreenImageListActivity::class.java))
        val host = screen.get() as FragmentActivity
        PickImageBottomSheet(host.activityResultRegistry.register("camera", ActivityResultContracts.TakePicture()) {},
            host.activityResultRegistry.register("gallery", ActivityResultContracts.OpenMultipleDocuments()) {}).show(host.supportFragmentManager, "pick")
        Screens.settle(300)

        // a turn of the device: the framework makes the shown sheet anew
        screen.recreate()
        Screens.settle(300)

        // screen.get() is read again after recreate so the lookup runs on the new activity
        // instance, not the destroyed one.
        assertTrue((screen.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("pick") is PickImageBottomSheet)
    }

    @Test
    fun theGalleryAsksForPictures() {
        val host = showSheet()

        sheetButton(host, R.id.galleryButton).performClick()

        val picker = Screens.awaitStartedActivity()!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertTrue(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.contains("image/*"))
    }

    @Test
    fun theCameraWritesIntoTheAppsFileProvider() {
        val host = showSheet()

        sheetButton(host, R.id.takePictureButton).performClick()

        val camera = Screens.awaitStartedActivity()!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        assertEquals("pl.pritalia.provider", (camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT) as Uri?)?.authority)
    }
}
