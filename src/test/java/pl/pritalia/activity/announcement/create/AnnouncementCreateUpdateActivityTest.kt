package pl.pritalia.activity.announcement.create

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import android.app.Application
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.announcement.owner.AnnouncementDetailsOwnerActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.repository.AnnouncementRepository
import pl.pritalia.stubserver.Store
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** C4: the announcement form saves an edited announcement and checks its fields before anything is sent. */
@RunWith(AppTestRunner::class)
class AnnouncementCreateUpdateActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun refusesATitleShorterThanTenCharacters() {
        val store = stubServer.store
        val name = "c4-${System.nanoTime()}"
        val owner = store.register("$name@example.com", name, "Secret#12", false)!!
        TestAccounts.logIn(owner.email, "Secret#12")
        val screen = Screens.start(Intent(ApplicationProvider.getApplicationContext(), AnnouncementCreateUpdateActivity::class.java)).get()
        Screens.settle(500)

        screen.findViewById<EditText>(R.id.tieTitle).setText("Oddam")
        screen.findViewById<EditText>(R.id.tieDescription).setText("Drewniane łóżeczko, mało używane.")
        screen.findViewById<View>(R.id.btSave).performClick()
        Screens.settle(1_000)

        assertTrue(screen.findViewById<TextInputLayout>(R.id.tilTitle).isErrorEnabled)
        assertTrue(store.announcements.none { it.ownerId == owner.id })
    }

    @Test
    fun editsTheAnnouncementTheOwnerScreenOpens() {
        val store = stubServer.store
        val name = "c4-edit-${System.nanoTime()}"
        val owner = store.register("$name@example.com", name, "Secret#12", false)!!
        val announcement = Store.Announcement(store.nextId(), owner.id, store.categories().first().getInt("id")).apply {
            title = "Oddam wózek $name"
            content = "Głęboki wózek, kompletny."
            provinceId = 1
            cityId = 1
            images.add(store.addImage(ByteArray(16) { it.toByte() }))
        }
        synchronized(store) { store.announcements.add(announcement) }
        TestAccounts.logIn(owner.email, "Secret#12")
        // The announcements tab keeps the categories in the local database, which the form reads.
        runBlocking(Dispatchers.IO) { AnnouncementRepository(ApplicationProvider.getApplicationContext<Application>()).fetchAnnouncementCategoryList() }

        val ownerScreen = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), AnnouncementDetailsOwnerActivity::class.java).putExtra(Extras.ID, announcement.id.toLong())
        ).get()
        val end = System.currentTimeMillis() + 15_000
        while (!Screens.texts(ownerScreen).any { it.contains(announcement.title) } && System.currentTimeMillis() < end) Screens.settle(100)
        ownerScreen.findViewById<View>(R.id.btEdit).performClick()
        val screen = Screens.start(Screens.awaitStartedActivity()!!).get()
        Screens.settle(500)

        screen.findViewById<EditText>(R.id.tieTitle).setText("Oddam wózek głęboki $name")
        screen.findViewById<View>(R.id.btSave).performClick()
        while (announcement.title != "Oddam wózek głęboki $name" && System.currentTimeMillis() < end) Screens.settle(100)

        assertEquals("Oddam wózek głęboki $name", announcement.title)
        assertEquals(1, announcement.images.size)
    }
}
