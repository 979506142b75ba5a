/*
 * Opens the contact form in report mode over a logged-in main screen and checks what reaches the
 * stub server's list of contact messages. A filled report arrives with the report topic. An empty
 * message is marked with an error and nothing is stored. Both tests count the messages before
 * opening the screen and compare against that count, because the store is shared by the class and
 * earlier tests may already have added messages.
 */
package pl.pritalia.activity.systemRequest

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The old contact form, opened as a report (the offer details' and seller page's report button). */
@RunWith(AppTestRunner::class)
class SystemRequestActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * Logging in first makes the splash lead to the main screen, which then serves as the parent
     * context for the form; the REPORT extra set to true puts the form into report mode.
     */
    private fun openReport(): SystemRequestActivity {
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()
        return Screens.start(Intent(main, SystemRequestActivity::class.java).putExtra("REPORT", true)).get() as SystemRequestActivity
    }

    @Test
    fun `a report reaches the server under the report topic`() {
        val before = stubServer.store.contactMessages.size
        val screen = openReport()
        // the topics, of which the report's is preselected, and the sending run in the background, which a loaded machine runs late
        Screens.awaitUntil { screen.requireViewById<EditText>(R.id.actTopic).text.isNotEmpty() }
        screen.requireViewById<EditText>(R.id.tieMessage).setText("Ta oferta narusza regulamin serwisu.")
        Screens.settle(500)
        screen.requireViewById<Button>(R.id.btSend).performClick()
        // The size is read under the store's lock because the server thread appends to the list
        // while this thread polls it.
        Screens.awaitUntil { synchronized(stubServer.store) { stubServer.store.contactMessages.size } != before }

        assertEquals(before + 1, stubServer.store.contactMessages.size)
        assertTrue(stubServer.store.contactMessages.last().toString().contains("narusza regulamin"))
        // the report topic, which the screen picks for a report
        assertEquals(4, stubServer.store.contactMessages.last().getInt("topic"))
    }

    @Test
    fun `an empty message is refused and nothing is sent`() {
        val before = stubServer.store.contactMessages.size
        val screen = openReport()
        Screens.settle()
        screen.requireViewById<Button>(R.id.btSend).performClick()
        Screens.settle(1_000)

        // The error on the message field shows the refusal, and the unchanged count shows that no
        // message was stored on the server.
        assertNotNull(screen.requireViewById<TextInputLayout>(R.id.tilMessage).error)
        assertEquals(before, stubServer.store.contactMessages.size)
    }
}
