package pl.pritalia.activity.announcement.create

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import android.app.Application
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.data.repository.AccountRepository
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** C4: the announcement form checks its fields before anything is sent. */
@RunWith(AppTestRunner::class)
class AnnouncementCreateUpdateActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun logIn(email: String) {
        val result = runBlocking(Dispatchers.IO) { AccountRepository(ApplicationProvider.getApplicationContext<Application>()).logInUser(email, "Secret#12") }
        assertTrue(result.success)
    }

    @Test
    fun refusesATitleShorterThanTenCharacters() {
        val store = stubServer.store
        val name = "c4-${System.nanoTime()}"
        val owner = store.register("$name@example.com", name, "Secret#12", false)!!
        logIn(owner.email)
        val screen = Screens.start(Intent(ApplicationProvider.getApplicationContext(), AnnouncementCreateUpdateActivity::class.java)).get()
        Screens.settle(500)

        screen.findViewById<EditText>(R.id.tieTitle).setText("Oddam")
        screen.findViewById<EditText>(R.id.tieDescription).setText("Drewniane łóżeczko, mało używane.")
        screen.findViewById<View>(R.id.btSave).performClick()
        Screens.settle(1_000)

        assertTrue(screen.findViewById<TextInputLayout>(R.id.tilTitle).isErrorEnabled)
        assertTrue(store.announcements.none { it.ownerId == owner.id })
    }
}
