package pl.pritalia.activity.conversationMessageList

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import android.app.Application
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.data.repository.AccountRepository
import pl.pritalia.data.constants.Extras
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** E2: a buyer writes to the seller about an offer; contact details are kept out of messages. */
@RunWith(AppTestRunner::class)
class ConversationMessageListActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun logIn(email: String) {
        val result = runBlocking(Dispatchers.IO) { AccountRepository(ApplicationProvider.getApplicationContext<Application>()).logInUser(email, "Secret#12") }
        assertTrue(result.success)
    }

    private lateinit var seller: Store.User
    private lateinit var buyer: Store.User

    private fun threadScreen(name: String): ConversationMessageListActivity {
        val store = stubServer.store
        seller = store.register("$name-seller@example.com", "$name-seller", "Secret#12", false)!!
        buyer = store.register("$name-buyer@example.com", "$name-buyer", "Secret#12", false)!!
        val offer = Store.Offer(store.nextId(), seller.id, store.categories().first().getInt("id")).apply {
            this.name = "Wózek $name"
            price = 30_000
            status = "published"
            shipping = JSONObject().put("methodName", "personalOnly").put("personalAvailable", true)
        }
        synchronized(store) { store.offers.add(offer) }
        logIn(buyer.email)
        return Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), ConversationMessageListActivity::class.java)
                .putExtra(Extras.RECIPIENT_ID, seller.id.toLong())
                .putExtra(Extras.PRODUCT_OFFER_ID, offer.id.toLong())
                .putExtra(Extras.TITLE, offer.name)
        ).get() as ConversationMessageListActivity
    }

    private fun send(screen: ConversationMessageListActivity, text: String) {
        screen.findViewById<EditText>(R.id.tieMessageInput).setText(text)
        screen.findViewById<View>(R.id.fabSendMessage).performClick()
    }

    private fun messagesTo(user: Store.User) = synchronized(stubServer.store) {
        stubServer.store.threads.filter { user.id in it.memberIds }.flatMap { it.messages }.map { it.content }
    }

    @Test
    fun sendsAMessageToTheSeller() {
        val screen = threadScreen("e2-${System.nanoTime()}")

        send(screen, "Czy wózek jest jeszcze dostępny?")
        val end = System.currentTimeMillis() + 10_000
        while (messagesTo(seller).isEmpty() && System.currentTimeMillis() < end) Screens.settle(100)

        assertEquals(listOf("Czy wózek jest jeszcze dostępny?"), messagesTo(seller))
    }

    @Test
    fun refusesAMessageWithAnEMailAddress() {
        val screen = threadScreen("e2-mail-${System.nanoTime()}")

        send(screen, "Napisz do mnie: jan.kowalski@example.com")
        Screens.settle(1_000)

        assertTrue(screen.findViewById<TextInputLayout>(R.id.tilMessageInput).isErrorEnabled)
        assertTrue(messagesTo(seller).isEmpty())
    }
}
