/*
 * Builds FCMMessagingService with Robolectric and hands it a conversation message in the server's
 * encoded form. It then inspects the notifications recorded by the shadow notification manager.
 * With a user id stored under alias_user_id, the message yields exactly one notification on an
 * existing channel. That notification is titled with the conversation and opens the thread screen
 * for the message's thread id. With that key removed, nothing is posted. Each test therefore sets
 * or clears the key before it creates the service.
 */
package pl.pritalia.data.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.pritalia.activity.conversationMessageList.ConversationMessageListActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.util.SecretKeyProvider.API.Fields
import pl.pritalia.util.SecretKeyProvider.API.Values

/** A push message handed to the messaging service shows its notification, which opens its destination. */
@RunWith(AppTestRunner::class)
class FCMMessagingServiceTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * As a getter, every read fetches the current list from the shadow manager instead of a
     * snapshot taken when the test class was built.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun conversationMessage(): RemoteMessage {
        // the payload in the server's form: its JSON, Base64 without padding, under the message field
        val payload = JSONObject()
            .put(Fields.type(), Values.conversationMessage())
            .put(Fields.title(), "Rower")
            .put(Fields.body(), "Czy rower jest aktualny?")
            .put(Fields.message_thread_id(), 42)
            .put(Fields.product_offer_id(), 5)
            .put(Fields.username(), "ania")
        // NO_WRAP keeps the encoded text on a single line, and NO_PADDING drops the trailing '='
        // characters.
        val encoded = Base64.encodeToString(payload.toString().toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)
        // The encoded payload is the only data entry, stored under the message field name.
        return RemoteMessage.Builder("pritalia@fcm").setData(mapOf(Fields.message() to encoded)).build()
    }

    @Test
    fun conversationMessageShowsNotificationThatOpensTheThread() {
        SecurePreferences.getInstance().insertLong(false, "alias_user_id", 7L)
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()

        service.onMessageReceived(conversationMessage())

        // single() fails if no notification or more than one was posted.
        val notification = notifications.single()
        // posted on its own channel, which the service created (Android drops it otherwise)
        assertNotNull(context.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId))
        assertEquals("Rower", notification.extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString())
        // The saved intent of the content intent is the one that a tap on the notification would
        // start.
        val destination = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ConversationMessageListActivity::class.java.name, destination.component?.className)
        // The thread id 42 from the payload arrives as a Long serializable extra, hence the
        // comparison with 42L.
        assertEquals(42L, destination.getSerializableExtra(Extras.CONVERSATION_ID))
    }

    @Test
    fun messageForLoggedOutDeviceShowsNothing() {
        // With the key removed, the same message must post nothing at all.
        SecurePreferences.getInstance().remove(false, "alias_user_id")
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()

        service.onMessageReceived(conversationMessage())

        assertTrue(notifications.isEmpty())
    }
}
