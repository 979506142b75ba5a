/*
 * Tests the seller's side of a delivery request. sellerScreen registers a seller and a buyer,
 * seeds two published parcel-locker offers into the buyer's basket, and links a basket shipping
 * and a thread by each other's ids. It posts one buyer message, logs the seller in through the
 * app, and opens the screen for that thread. Tests answer either with the preselected locker or
 * with an other delivery at a typed price, waiting until the shipping status becomes ready. The
 * last test sends a message with the seed's first forbidden word and expects an error and a thread
 * still holding one message.
 */
package pl.pritalia.activity.deliveryConfirmation

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.stubserver.Store
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** A seller answers a buyer's request for delivery of the basket items. */
@RunWith(AppTestRunner::class)
class DeliveryConfirmationActivityTest {
    /**
     * One stub server is shared by all tests, so each sellerScreen call uses a unique name prefix.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * After TestAccounts.logIn, the user's token from the stub store is saved into a
     * SessionManager on the application context.
     */
    private fun logIn(email: String) {
        TestAccounts.logIn(email, "Secret#12")
        // As after the app's log-in in one process: ApiRequestHandler keeps the SessionManager of the
        // test process's first App, so the new API's token is handed to this App's one.
        SessionManager(ApplicationProvider.getApplicationContext()).saveAuthToken(stubServer.store.userByLogin(email)!!.token)
    }

    /** A buyer asked the seller (logged in through the app) to set the delivery of two items. */
    private fun sellerScreen(name: String): Pair<DeliveryConfirmationActivity, Store.BasketShipping> {
        val store = stubServer.store
        val seller = store.register("$name-seller@example.com", "$name-seller", "Secret#12", false)!!
        val buyer = store.register("$name-buyer@example.com", "$name-buyer", "Secret#12", false)!!
        // The shipping and the thread are built outside the lock and added to the store inside it,
        // only after they are linked.
        val basketShipping = Store.BasketShipping(store.nextId(), buyer.id, seller.id)
        val thread = Store.Thread(store.nextId(), "Delivery for ${buyer.username}", setOf(buyer.id, seller.id), null, null)
        synchronized(store) {
            for (item in listOf("Rowerek", "Kask")) {
                val offer = Store.Offer(store.nextId(), seller.id, store.categories().first().getInt("id")).apply {
                    this.name = item
                    price = 5_000
                    status = Store.PUBLISHED
                    // Each offer ships by small parcel locker, which confirmsASmallParcelLocker
                    // accepts through the answer button alone.
                    shipping = JSONObject().put("methodName", "inpost").put("choiceName", "small").put("personalAvailable", false)
                }
                store.offers.add(offer)
                // getOrPut creates the buyer's basket list on first use, so both offer ids end up
                // in one list.
                store.baskets.getOrPut(buyer.id) { ArrayList() }.add(offer.id)
            }
            thread.basketShippingId = basketShipping.id
            basketShipping.threadId = thread.id
            store.basketShippings.add(basketShipping)
            store.threads.add(thread)
            store.send(thread, buyer, "Please set the delivery")
        }
        logIn(seller.email)
        val screen = Screens.start(DeliveryConfirmationActivity.createIntent(ApplicationProvider.getApplicationContext(), thread.id.toLong())).get()
            as DeliveryConfirmationActivity
        // The thread comes last, after the delivery choices and the forbidden words. (Its list lays
        // out no rows in the test window, so its texts are not shown.)
        val messages = screen.findViewById<RecyclerView>(R.id.messagesRecyclerView)
        // Waits until the message list's adapter reports rows; by the note above, that list is the
        // last part to load.
        Screens.awaitUntil { (messages.adapter?.itemCount ?: 0) > 0 }
        return screen to basketShipping
    }

    @Test
    fun confirmsASmallParcelLocker() {
        val (screen, shipping) = sellerScreen("d4-${System.nanoTime()}")

        screen.findViewById<View>(R.id.answerButton).performClick()
        // Answering without changing anything confirms the preselected option; success is read
        // from the shipping's status in the store.
        Screens.awaitUntil(10_000) { shipping.status == "ready" }

        assertEquals("ready", shipping.status)
        assertNotNull(shipping.shippingName)
    }

    @Test
    fun confirmsAnOtherDeliveryAtTheEnteredPrice() {
        val (screen, shipping) = sellerScreen("d4-other-${System.nanoTime()}")

        // The other-delivery option is selected before its name and cost fields are filled.
        screen.findViewById<View>(R.id.otherDeliveryRadioButton).performClick()
        screen.findViewById<EditText>(R.id.otherDeliveryName).setText("Kurier")
        screen.findViewById<EditText>(R.id.otherDeliveryCost).setText("19.99")
        screen.findViewById<View>(R.id.answerButton).performClick()
        Screens.awaitUntil(10_000) { shipping.status == "ready" }

        // 19.99 zł is 1999 grosze.
        assertEquals(1999, shipping.shippingPrice)
    }

    @Test
    fun refusesAMessageWithAForbiddenWord() {
        val (screen, shipping) = sellerScreen("d4-word-${System.nanoTime()}")
        // The first forbidden word comes from the stub server's seed JSON, so the test follows
        // whatever that list holds.
        val forbidden = stubServer.store.seed.json.getJSONArray("forbiddenWords").getString(0)

        screen.findViewById<EditText>(R.id.tieMessageInput).setText("Napisz na $forbidden teraz")
        screen.findViewById<View>(R.id.fabSendMessage).performClick()
        Screens.settle(1_000)

        assertNotNull(screen.findViewById<TextInputLayout>(R.id.tilMessageInput).error)
        // Only the buyer's opening message remains in the thread, so the refused text never
        // reached the store.
        assertEquals(1, stubServer.store.thread(shipping.threadId)!!.messages.size)
    }
}
