/*
 * Checks the contact screen end to end against a stub server shared by the class. A user is
 * created, a topic is picked from the placeholder's list, a message is typed and sent, and the
 * stored contact message is then checked for its topic number and sender id. Without a picked
 * topic the send button must stay disabled, so no click happens in that test.
 */
package pl.pritalia.ui.common.contact

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** The new contact form: a message on a chosen topic reaches the server; no topic, no sending. */
@RunWith(AppTestRunner::class)
class ContactActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun sendsMessageOnTopic() {
        val user = Fixtures.user(stubServer)
        val activity = ComposeWindows.start(ContactActivity.createIntent(context)).get()
        ComposeWindows.settle()

        // Clicking the placeholder opens the topic list. The next click picks the entry shown as
        // "Zgłoszenie błędu", which reaches the server as topic 2.
        ComposeWindows.click(context.getString(R.string.fragment_contact_placeholder_label))
        ComposeWindows.click("Zgłoszenie błędu")
        ComposeWindows.typeInto(context.getString(R.string.fragment_contact_message_label), "Nie działa wyszukiwarka F6")
        ComposeWindows.click(context.getString(R.string.fragment_contact_send))

        // single fails on zero or several matches, so the message text must stay unique among the
        // tests sharing this store.
        val sent = synchronized(stubServer.store) {
            stubServer.store.contactMessages.single { it.optString("content") == "Nie działa wyszukiwarka F6" }
        }
        assertEquals(2, sent.getInt("topic"))
        assertEquals(user.id, sent.getInt("userId"))
        // The screen is expected to close as soon as it sends, checked right after the click
        // without waiting.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusesToSendWithoutTopic() {
        Fixtures.user(stubServer)
        ComposeWindows.start(ContactActivity.createIntent(context))
        ComposeWindows.settle()
        ComposeWindows.typeInto(context.getString(R.string.fragment_contact_message_label), "Wiadomość bez tematu")
        assertFalse(ComposeWindows.isEnabled(context.getString(R.string.fragment_contact_send)))
    }
}
