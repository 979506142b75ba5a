/*
 * Covers the conversation screen in two setups against the stub server. threadScreen seeds a
 * published personal-pickup offer, logs the buyer in, and opens a new conversation through
 * recipient, offer and title extras. proposalThread instead creates a thread about the offer
 * holding one buyer message and a 25_000 price proposal in a given status, then opens it by
 * conversation id as whichever user the viewer lambda picks. Assertions read the store: messagesTo
 * gathers message contents, and proposals are checked after the buttons change them. One more test
 * builds a delivery thread by hand.
 */
package pl.pritalia.activity.conversationMessageList

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.data.constants.Extras
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.stubserver.Store
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** A buyer writes to the seller about an offer; contact details are kept out of messages. */
@RunWith(AppTestRunner::class)
class ConversationMessageListActivityTest {
    /**
     * One stub server is shared by all tests, so each setup registers users under a unique name.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * Set by threadScreen, which a test must call before reading these fields; lateinit throws if
     * they are read earlier.
     */
    private lateinit var seller: Store.User
    private lateinit var buyer: Store.User

    /**
     * The screen opens with a recipient and an offer but no conversation id, and no thread is
     * seeded, so the store holds no message until one is sent.
     */
    private fun threadScreen(name: String): ConversationMessageListActivity {
        val store = stubServer.store
        seller = store.register("$name-seller@example.com", "$name-seller", "Secret#12", false)!!
        buyer = store.register("$name-buyer@example.com", "$name-buyer", "Secret#12", false)!!
        val offer = Store.Offer(store.nextId(), seller.id, store.categories().first().getInt("id")).apply {
            this.name = "Wózek $name"
            price = 30_000
            status = Store.PUBLISHED
            shipping = JSONObject().put("methodName", "personalOnly").put("personalAvailable", true)
        }
        synchronized(store) { store.offers.add(offer) }
        TestAccounts.logIn(buyer.email, "Secret#12")
        return Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), ConversationMessageListActivity::class.java)
                .putExtra(Extras.RECIPIENT_ID, seller.id.toLong())
                .putExtra(Extras.PRODUCT_OFFER_ID, offer.id.toLong())
                .putExtra(Extras.TITLE, offer.name)
        ).get() as ConversationMessageListActivity
    }

    /** The thread in which the buyer has proposed a price for the seller's offer; [viewer] opens it. */
    private fun proposalThread(name: String, status: String, viewer: (Store.User, Store.User) -> Store.User): Pair<ConversationMessageListActivity, Store.PriceProposal> {
        // These seller and buyer are locals and separate from the class fields that threadScreen
        // sets.
        val store = stubServer.store
        val seller = store.register("$name-seller@example.com", "$name-seller", "Secret#12", false)!!
        val buyer = store.register("$name-buyer@example.com", "$name-buyer", "Secret#12", false)!!
        // The offer, the thread, its first message and the proposal are all created under one lock
        // on the store.
        val proposal = synchronized(store) {
            val offer = Store.Offer(store.nextId(), seller.id, store.categories().first().getInt("id")).apply {
                this.name = "Wózek $name"
                price = 30_000
                this.status = Store.PUBLISHED
                shipping = JSONObject().put("methodName", "personalOnly").put("personalAvailable", true)
            }
            store.offers.add(offer)
            val thread = store.threadFor(offer.name, setOf(buyer.id, seller.id), offerId = offer.id)
            store.send(thread, buyer, "Czy zejdzie Pan z ceny?")
            // The 25_000 proposal against the 30_000 price is tied to the thread by id, and its
            // status is set before it is added to the store.
            Store.PriceProposal(store.nextId(), offer.id, buyer.id, 25_000, thread.id).also { it.status = status; store.proposals.add(it) }
        }
        // viewer chooses from (seller, buyer) who logs in, so the same setup serves both the
        // seller's view and the buyer's view.
        TestAccounts.logIn(viewer(seller, buyer).email, "Secret#12")
        val screen = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), ConversationMessageListActivity::class.java)
                .putExtra(Extras.CONVERSATION_ID, proposal.threadId.toLong())
        ).get() as ConversationMessageListActivity
        return screen to proposal
    }

    /**
     * Waits up to 10 seconds for the view to become VISIBLE, then looks it up again to return it.
     */
    private fun awaitVisible(screen: ConversationMessageListActivity, id: Int): View {
        Screens.awaitUntil(10_000) { screen.findViewById<View>(id).visibility == View.VISIBLE }
        return screen.findViewById<View>(id)
    }

    private fun send(screen: ConversationMessageListActivity, text: String) {
        screen.findViewById<EditText>(R.id.tieMessageInput).setText(text)
        screen.findViewById<View>(R.id.fabSendMessage).performClick()
    }

    /**
     * Gathers every message of every thread the user belongs to, whoever sent it, under the store
     * lock.
     */
    private fun messagesTo(user: Store.User) = synchronized(stubServer.store) {
        stubServer.store.threads.filter { user.id in it.memberIds }.flatMap { it.messages }.map { it.content }
    }

    @Test
    fun sendsAMessageToTheSeller() {
        val screen = threadScreen("e2-${System.nanoTime()}")

        send(screen, "Czy wózek jest jeszcze dostępny?")
        // Waits until the seller's threads hold any message; the exact list is compared
        // afterwards.
        Screens.awaitUntil(10_000) { messagesTo(seller).isNotEmpty() }

        assertEquals(listOf("Czy wózek jest jeszcze dostępny?"), messagesTo(seller))
    }

    @Test
    fun refusesAMessageWithAnEMailAddress() {
        val screen = threadScreen("e2-mail-${System.nanoTime()}")

        send(screen, "Napisz do mnie: jan.kowalski@example.com")
        // A fixed settle is used because the test checks that nothing was sent, so there is no
        // change to wait for.
        Screens.settle(1_000)

        assertTrue(screen.findViewById<TextInputLayout>(R.id.tilMessageInput).isErrorEnabled)
        assertTrue(messagesTo(seller).isEmpty())
    }

    @Test
    fun showsASystemMessageUnderTheAdministratorTitle() {
        val store = stubServer.store
        val name = "e2-system-${System.nanoTime()}"
        val seller = store.register("$name-seller@example.com", "$name-seller", "Secret#12", false)!!
        val buyer = store.register("$name-buyer@example.com", "$name-buyer", "Secret#12", false)!!
        // A delivery request: the server keeps it in a thread of system messages.
        val thread = synchronized(store) {
            val shipping = Store.BasketShipping(store.nextId(), buyer.id, seller.id).also { store.basketShippings.add(it) }
            Store.Thread(store.nextId(), "Dostawa $name", setOf(buyer.id, seller.id), null, null).also {
                it.basketShippingId = shipping.id
                shipping.threadId = it.id
                store.threads.add(it)
                store.send(it, buyer, "Proszę ustalić dostawę")
            }
        }
        TestAccounts.logIn(seller.email, "Secret#12")
        val screen = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), ConversationMessageListActivity::class.java)
                .putExtra(Extras.CONVERSATION_ID, thread.id.toLong())
        ).get()

        // The title is the app's R.string.admin text and must match one of the screen's texts as a
        // whole string.
        Screens.awaitUntil(10_000) { Screens.texts(screen).contains(screen.getString(R.string.admin)) }
        assertTrue(Screens.texts(screen).contains(screen.getString(R.string.admin)))
    }

    @Test
    fun sellerAcceptsThePriceProposal() {
        val (screen, proposal) = proposalThread("e2-accept-${System.nanoTime()}", "created") { seller, _ -> seller }

        awaitVisible(screen, R.id.llDecisionContainer)
        screen.findViewById<View>(R.id.btPriceAccept).performClick()
        // Waits until the proposal leaves created, then checks that it became accepted and that
        // the offer's price is now the proposed 25_000.
        Screens.awaitUntil(10_000) { proposal.status != "created" }

        assertEquals("accepted", proposal.status)
        assertEquals(25_000, stubServer.store.offer(proposal.offerId)!!.price)
    }

    @Test
    fun buyerBuysNowAfterTheAcceptedProposal() {
        val (screen, proposal) = proposalThread("e2-buy-${System.nanoTime()}", "accepted") { _, buyer -> buyer }

        // For an accepted proposal the buyer gets Buy, which must be shown on screen, not only set
        // visible.
        val buy = awaitVisible(screen, R.id.btBuy)
        assertTrue(buy.isShown)
        buy.performClick()

        val started = Screens.awaitStartedActivity()
        assertEquals(ProductOfferDetailsActivity::class.java.name, started?.component?.className)
        // The offer id, widened to long, is passed as Extras.ID; -1 is the default, so a missing
        // extra fails.
        assertEquals(proposal.offerId.toLong(), started?.getLongExtra(Extras.ID, -1L))
        assertTrue(started!!.getBooleanExtra(Extras.BUY_CLICKED, false))
    }
}
