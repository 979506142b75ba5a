/*
 * Exercises the owner's announcement screen against the stub server. Each test registers an owner,
 * seeds announcements straight into the shared store, logs the owner in and starts the activity
 * with the announcement id as a long extra. One test follows the edit button to the create/update
 * screen, then removes the announcement through the confirmation dialog and checks the store
 * rather than the screen. The other loops over the created and published statuses, each paired
 * with its own button, and checks that the button opens the charge list with the promo-options
 * extra set only on the extend path.
 */
package pl.pritalia.activity.announcement.owner

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import pl.pritalia.R
import pl.pritalia.activity.announcement.create.AnnouncementCreateUpdateActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.activity.chargeList.ChargeListActivity
import pl.pritalia.stubserver.Store
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The owner's view of an announcement: edit it, or remove it after confirming. */
@RunWith(AppTestRunner::class)
class AnnouncementDetailsOwnerActivityTest {
    /**
     * One stub server is shared by all tests in the class, so each test seeds users with a unique
     * nanosecond-based name.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun editsAndRemovesTheOwnAnnouncement() {
        val store = stubServer.store
        val name = "b6-own-${System.nanoTime()}"
        val owner = store.register("$name@example.com", name, "Secret#12", false)!!
        val announcement = Store.Announcement(store.nextId(), owner.id, store.categories().first().getInt("id")).apply {
            title = "Oddam fotelik $name"
            content = "Fotelik samochodowy."
        }
        synchronized(store) { store.announcements.add(announcement) }
        TestAccounts.logIn(owner.email, "Secret#12")

        val screen = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), AnnouncementDetailsOwnerActivity::class.java).putExtra(Extras.ID, announcement.id.toLong())
        ).get()
        Screens.awaitUntil { Screens.texts(screen).any { it.contains(announcement.title) } }

        screen.findViewById<View>(R.id.btEdit).performClick()
        // Only the started intent's class is checked; the same screen object is then used for the
        // removal below.
        assertEquals(AnnouncementCreateUpdateActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)

        // Remove first asks for confirmation: the latest dialog shown is taken as that
        // AlertDialog, and its positive button confirms.
        screen.findViewById<View>(R.id.btRemove).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The announcement counts as gone once no entry with its id remains outside the removed
        // status, so both deleting it and marking it removed pass.
        Screens.awaitUntil { synchronized(store) { store.announcements.none { it.id == announcement.id && it.status != "removed" } } }
        assertTrue(store.announcements.none { it.id == announcement.id && it.status != "removed" })
    }

    /** An unpublished announcement offers Publish, a published one Extend; each opens the charge list for its payment. */
    @Test
    fun publishesAndExtendsTheOwnAnnouncement() {
        val store = stubServer.store
        val name = "b6-pay-${System.nanoTime()}"
        val owner = store.register("$name@example.com", name, "Secret#12", false)!!
        TestAccounts.logIn(owner.email, "Secret#12")
        // Each pair is a status to seed and the button that status should show: created gives
        // Publish, published gives Extend.
        for ((status, button) in listOf("created" to R.id.btPublish, "published" to R.id.btExtend)) {
            val announcement = Store.Announcement(store.nextId(), owner.id, store.categories().first().getInt("id")).apply {
                title = "Oddam łóżeczko $name"
                this.status = status
            }
            synchronized(store) { store.announcements.add(announcement) }

            val screen = Screens.start(
                Intent(ApplicationProvider.getApplicationContext(), AnnouncementDetailsOwnerActivity::class.java).putExtra(Extras.ID, announcement.id.toLong())
            ).get()
            // The wait uses isShown rather than the view's own visibility, so the button's parents
            // must also be shown once the details load.
            Screens.awaitUntil { screen.findViewById<View>(button).isShown }
            assertTrue(screen.findViewById<View>(button).isShown)
            screen.findViewById<View>(button).performClick()

            val started = Screens.awaitStartedActivity()
            assertEquals(ChargeListActivity::class.java.name, started?.component?.className)
            // The expected value is true only for Extend; for Publish the default false is
            // expected, so a missing extra also passes.
            assertEquals(button == R.id.btExtend, started!!.getBooleanExtra(Extras.PROMO_OPTIONS, false))
        }
    }
}
