/*
 * Drives the details screen of an announcement owned by another user against the stub server. It
 * registers an owner and a viewer, seeds one announcement straight into the shared store, logs the
 * viewer in, and starts the activity with the announcement id as a long extra. Each step waits on
 * a condition rather than a fixed delay: first for the title to appear, then for the store's
 * favourites to hold the announcement after the like click, and last for the next started
 * activity.
 */
package pl.pritalia.activity.announcement.details

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.conversationMessageList.ConversationMessageListActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.stubserver.Store
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** Someone else's announcement: its details, the favourite mark and a question to its owner. */
@RunWith(AppTestRunner::class)
class AnnouncementDetailsActivityTest {
    /**
     * One stub server serves every test in the class through the class rule, so each test gives
     * its seeded data unique names.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsTheAnnouncementMarksItAndAsksItsOwner() {
        val store = stubServer.store
        // The nanosecond suffix keeps the e-mails and logins apart across tests on the shared
        // server; register's nullable result is forced with !!, so a null fails the test here.
        val name = "b6-${System.nanoTime()}"
        val owner = store.register("$name-owner@example.com", "$name-owner", "Secret#12", false)!!
        val viewer = store.register("$name-viewer@example.com", "$name-viewer", "Secret#12", false)!!
        val announcement = Store.Announcement(store.nextId(), owner.id, store.categories().first().getInt("id")).apply {
            title = "Oddam łóżeczko $name"
            content = "Drewniane, mało używane."
        }
        // The list is changed under the store's monitor, the same lock the other tests take when
        // they touch the store.
        synchronized(store) { store.announcements.add(announcement) }
        TestAccounts.logIn(viewer.email, "Secret#12")

        val screen = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), AnnouncementDetailsActivity::class.java).putExtra(Extras.ID, announcement.id.toLong())
        ).get()
        Screens.awaitUntil { Screens.texts(screen).any { it.contains(announcement.title) } }
        assertTrue(Screens.texts(screen).any { it.contains("Drewniane, mało używane.") })

        screen.findViewById<View>(R.id.btLike).performClick()
        // The like is checked in the store rather than on the screen, by waiting until the
        // viewer's favourite set holds the id; a missing set counts as false.
        Screens.awaitUntil { store.favouriteAnnouncements[viewer.id]?.contains(announcement.id) == true }
        assertTrue(store.favouriteAnnouncements[viewer.id]?.contains(announcement.id) == true)

        screen.findViewById<View>(R.id.btAskQuestion).performClick()
        assertEquals(ConversationMessageListActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
    }
}
