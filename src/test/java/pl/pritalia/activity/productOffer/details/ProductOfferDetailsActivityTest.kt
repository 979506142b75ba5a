/*
 * Drives the offer details screen against a stub server that every test in the class shares. Each
 * test puts a seller, a published offer and a logged-in buyer into the server's store, starts the
 * app from its splash screen and opens the offer. A button click is then checked in one of two
 * ways. Either the store is polled until the expected change appears, or the test reads the intent
 * the screen asked to launch and compares its target class and extras. Where the launched screen's
 * content matters, Screens.start runs it from that recorded intent so its views can be read.
 */
package pl.pritalia.activity.productOffer.details

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.basket.BasketActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity.payment.bankTransferDetails.PaymentBankTransferDetailsActivity
import pl.pritalia.activity.productOwner.ProductOwnerActivity
import pl.pritalia.activity.rating.RatingActivity
import pl.pritalia.activity.systemRequest.SystemRequestActivity
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The old offer details (basket, buy, like, rate, report, bank transfer details) and the seller page it opens. */
@RunWith(AppTestRunner::class)
class ProductOfferDetailsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `a buyer puts the offer in the basket, likes it, reports it and opens the seller page`() {
        val seller = TestAccounts.create(stubServer)
        val offer = TestAccounts.publishedOffer(stubServer, seller)
        val buyer = TestAccounts.logIn(stubServer)
        // Baskets and favourites are looked up by the buyer's store id, and the !! fails the test
        // at once if the store has no user for that login.
        val buyerId = stubServer.store.userByLogin(buyer)!!.id

        val details = TestAccounts.openOffer(TestAccounts.startFromSplash(), offer.id)
        // The offer's name arrives after a background load, so the test waits for it; the
        // assertion after the wait repeats the condition, so the test fails here if it never
        // became true.
        Screens.awaitUntil { Screens.texts(details).any { it.contains("Wózek spacerowy") } }
        assertTrue(Screens.texts(details).any { it.contains("Wózek spacerowy") })

        details.requireViewById<View>(R.id.basketButton).performClick()
        // The basket is polled while holding the store's monitor, so the read does not interleave
        // with code that changes the store under that same lock.
        Screens.awaitUntil { synchronized(stubServer.store) { stubServer.store.baskets[buyerId].orEmpty().contains(offer.id) } }
        assertTrue(stubServer.store.baskets[buyerId].orEmpty().contains(offer.id))

        details.requireViewById<View>(R.id.btLike).performClick()
        Screens.awaitUntil { synchronized(stubServer.store) { stubServer.store.isFavourite(stubServer.store.user(buyerId), offer) } }
        assertTrue(stubServer.store.isFavourite(stubServer.store.user(buyerId), offer))

        details.requireViewById<View>(R.id.reportOfferButton).performClick()
        // awaitStartedActivity yields the intent the screen asked to launch rather than a running
        // screen, so only its target class and the REPORT flag are checked, with false as the
        // default when the flag is missing.
        val report = Screens.awaitStartedActivity()
        assertEquals(SystemRequestActivity::class.java.name, report?.component?.className)
        assertTrue(report!!.getBooleanExtra("REPORT", false))

        details.requireViewById<View>(R.id.tvUserNameAndSurname).performClick()
        // ownerId is widened with toLong to match the long extra, and a missing USER_ID extra
        // reads as 0, which would not match the owner.
        assertEquals(offer.ownerId.toLong(), Screens.awaitStartedActivity()!!.getLongExtra("USER_ID", 0))

        details.requireViewById<View>(R.id.profileButton).performClick()
        val owner = Screens.awaitStartedActivity()
        assertEquals(ProductOwnerActivity::class.java.name, owner?.component?.className)
        // Unlike the intents checked above, the seller page is actually started from its intent,
        // so the test can wait for it to list the seller's offer.
        val sellerPage = Screens.start(owner!!).get()
        Screens.awaitUntil { Screens.texts(sellerPage).any { it.contains("Wózek spacerowy") } }
        assertTrue(Screens.texts(sellerPage).any { it.contains("Wózek spacerowy") })
    }

    @Test
    fun `buy now puts the offer in the basket and opens the basket`() {
        val seller = TestAccounts.create(stubServer)
        val offer = TestAccounts.publishedOffer(stubServer, seller)
        val buyer = TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()

        val details = TestAccounts.openOffer(main, offer.id)
        details.requireViewById<View>(R.id.btBuyNow).performClick()
        val basket = Screens.awaitStartedActivity()

        assertEquals(BasketActivity::class.java.name, basket?.component?.className)
        assertTrue(stubServer.store.baskets[stubServer.store.userByLogin(buyer)!!.id].orEmpty().contains(offer.id))
    }

    @Test
    fun `the buyer of a sold offer opens its bank transfer details and the rating`() {
        val seller = TestAccounts.create(stubServer)
        // The seller's profile gets an address and a bank account before the app starts, so the
        // transfer screen has something of the seller's to show.
        stubServer.store.userByLogin(seller)!!.profile.put("address", "Polna 1, Kraków").put("bankAccount", "61109010140000071219812874")
        val buyer = TestAccounts.logIn(stubServer)
        // The offer is marked sold to this buyer and paid directly in the store before the app
        // loads it, so the details screen opens it in that state.
        val offer = TestAccounts.publishedOffer(stubServer, seller).apply {
            status = Store.SOLD
            buyerId = stubServer.store.userByLogin(buyer)!!.id
            paid = true
        }
        val main = TestAccounts.startFromSplash()

        val details = TestAccounts.openOffer(main, offer.id)
        details.requireViewById<View>(R.id.btShowBankTransferDetails).performClick()
        val transfer = Screens.awaitStartedActivity()
        assertEquals(PaymentBankTransferDetailsActivity::class.java.name, transfer?.component?.className)
        val transferScreen = Screens.start(transfer!!).get()
        val contentView = transferScreen.requireViewById<TextView>(R.id.tvBankTransferInformationDetailsContent)
        // the seller's address and account, which the buyer pays to
        val expected = listOf("Zamówienie ${offer.id}", "Polna 1, Kraków", "61109010140000071219812874")
        // The transfer text fills in after a background load, so the test polls until every
        // expected piece is present; assertTrue gets the actual content as its message so a
        // failure shows it.
        Screens.awaitUntil { expected.all { it in contentView.text.toString() } }
        val content = contentView.text.toString()
        assertTrue(content, expected.all { it in content })

        // The rating button is clicked on the details screen opened earlier, because the transfer
        // screen was started separately from its recorded intent.
        details.requireViewById<View>(R.id.btRate).performClick()
        val rating = Screens.awaitStartedActivity()
        assertEquals(RatingActivity::class.java.name, rating?.component?.className)
    }
}
