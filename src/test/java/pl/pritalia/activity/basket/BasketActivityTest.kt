/*
 * Covers the basket screen holding one offer of another seller. A shared helper registers a seller
 * and a buyer, fills the buyer's address and, if asked, a bank account, and seeds a published
 * offer with a custom courier shipping. It then puts the offer's id in the buyer's basket, logs
 * the buyer in and starts the screen. The helper waits for the list to have rows and then settles
 * briefly, so every test begins on a loaded list. The tests pay, remove the offer, read the
 * delivery label, or try to pay without a bank account, checking both the store and the screen.
 */
package pl.pritalia.activity.basket

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.data.constants.SaleOrderStatus
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.activity.payment.browser.PaymentBrowserActivity
import pl.pritalia.stubserver.Store
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The basket pays the commission of what is in it; the payment itself stays unpaid. */
@RunWith(AppTestRunner::class)
class BasketActivityTest {
    /**
     * One stub server is shared by every test here, so each basketScreen call gets a unique name
     * prefix.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * Logs in through TestAccounts, then saves the user's token from the stub store into a new
     * SessionManager on the application context, for the reason given below.
     */
    private fun logIn(email: String) {
        TestAccounts.logIn(email, "Secret#12")
        // As after the app's log-in in one process: ApiRequestHandler keeps the SessionManager of the
        // test process's first App, so the new API's token is handed to this App's one.
        SessionManager(ApplicationProvider.getApplicationContext()).saveAuthToken(stubServer.store.userByLogin(email)!!.token)
    }

    /** A buyer, logged in through the app, with one offer of another seller in the basket. */
    private fun basketScreen(name: String, withBankAccount: Boolean): Pair<BasketActivity, Store.User> {
        val store = stubServer.store
        val seller = store.register("$name-seller@example.com", "$name-seller", "Secret#12", false)!!
        val buyer = store.register("$name-buyer@example.com", "$name-buyer", "Secret#12", false)!!
        // Address, city and post code are written straight into the buyer's profile JSON in the
        // store.
        buyer.profile.put("address", "Polna 1").put("city", "Kraków").put("postCode", "30-001")
        // Only the bank account differs between the tests;
        // refusesToPayWithoutABankAccountInTheProfile depends on its absence.
        if (withBankAccount) buyer.profile.put("bankAccount", "61109010140000071219812874")
        val offer = Store.Offer(store.nextId(), seller.id, store.categories().first().getInt("id")).apply {
            this.name = "Rowerek $name"
            price = 12_000
            status = Store.PUBLISHED
            // A custom other delivery named Kurier with no personal pickup;
            // namesTheOtherDeliveryOfItsSingleOffer expects the label built from this customName.
            shipping = JSONObject().put("methodName", "other").put("customName", "Kurier").put("customPrice", 1_500).put("personalAvailable", false)
        }
        synchronized(store) {
            store.offers.add(offer)
            // The basket is replaced by a list holding only this offer, so each buyer's basket has
            // exactly one id, which the removal test's single() relies on.
            store.baskets[buyer.id] = mutableListOf(offer.id)
        }
        logIn(buyer.email)
        val screen = Screens.start(BasketActivity.createIntent(ApplicationProvider.getApplicationContext())).get() as BasketActivity
        val list = screen.findViewById<RecyclerView>(R.id.basketRecyclerView)
        // Waits up to 15 seconds for at least one row; a missing adapter counts as zero rows.
        Screens.awaitUntil(15_000) { (list.adapter?.itemCount ?: 0) > 0 }
        // Half a second of settling after the first rows arrive, before a test reads texts or
        // clicks inside them.
        Screens.settle(500)
        return screen to buyer
    }

    @Test
    fun payingOpensThePaymentPageForAnUnpaidOrder() {
        val (screen, buyer) = basketScreen("d1-${System.nanoTime()}", withBankAccount = true)
        assertTrue(Screens.texts(screen).any { it.contains("Rowerek") })

        screen.findViewById<View>(R.id.payButton).performClick()

        assertEquals(PaymentBrowserActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
        // single() also asserts that the pay click created exactly one order for this buyer.
        val order = stubServer.store.orders.single { it.buyerId == buyer.id }
        // The order exists but must not be paid, since the payment page was only started, never
        // completed.
        assertNotEquals(SaleOrderStatus.PAID, order.status)
    }

    @Test
    fun removingTheOfferTakesItOutOfTheBasketAndTheList() {
        val (screen, buyer) = basketScreen("d1-remove-${System.nanoTime()}", withBankAccount = true)
        val store = stubServer.store
        val offerId = synchronized(store) { store.baskets[buyer.id]!!.single() }
        val list = screen.findViewById<RecyclerView>(R.id.basketRecyclerView)

        // findViewById on the list returns the first removeButton among its rows, which belongs to
        // the only offer.
        list.findViewById<View>(R.id.removeButton).performClick()
        Screens.awaitUntil(10_000) { Screens.texts(screen).none { it.contains("Rowerek") } }

        assertTrue(synchronized(store) { offerId !in store.baskets[buyer.id]!! })
        assertTrue(Screens.texts(screen).none { it.contains("Rowerek") })
    }

    @Test
    fun namesTheOtherDeliveryOfItsSingleOffer() {
        val (screen, _) = basketScreen("d1-title-${System.nanoTime()}", withBankAccount = true)

        assertTrue(Screens.texts(screen).contains("Dostawa: Kurier"))
    }

    @Test
    fun refusesToPayWithoutABankAccountInTheProfile() {
        val (screen, buyer) = basketScreen("d1-nobank-${System.nanoTime()}", withBankAccount = false)

        screen.findViewById<View>(R.id.payButton).performClick()
        Screens.settle(1_000)

        assertTrue(stubServer.store.orders.none { it.buyerId == buyer.id })
        // A one-second wait for a started activity; a null result also satisfies the inequality,
        // so the check passes whether nothing started or something else did.
        assertNotEquals(PaymentBrowserActivity::class.java.name, Screens.awaitStartedActivity(1_000)?.component?.className)
    }
}
