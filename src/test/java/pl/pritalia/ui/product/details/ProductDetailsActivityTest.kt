/*
 * Exercises the product details screen against a stub server shared by both tests. open creates a
 * seller with one offer under the given name and a second user as buyer, then starts the screen
 * for that offer and waits up to LOAD_MILLIS for the name to show. Each test presses the screen's
 * buttons and checks either the store's favourites and baskets, keyed by buyer id, or the intent
 * the screen starts, which is inspected but not followed.
 */
package pl.pritalia.ui.product.details

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.basket.BasketActivity
import pl.pritalia.activity.productOwner.ProductOwnerActivity
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures
import pl.pritalia.ui.product.price.AskForPriceActivity

/** The new details screen: the offer is shown, a like and its undoing reach the server, "propose price" opens the price proposal, the seller's items open the seller page, the basket buttons fill the basket. */
@RunWith(AppTestRunner::class)
class ProductDetailsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()

        /** The first screen of a test run loads its classes, so a loaded machine may take long to show it. */
        private const val LOAD_MILLIS = 30_000L
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Returns the offer and the buyer, so the tests can look up the buyer's store entries and
     * compare intent extras with the offer's owner.
     */
    private fun open(name: String): Pair<Store.Offer, Store.User> {
        val offer = Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), name)
        val buyer = Fixtures.user(stubServer)
        ComposeWindows.start(ProductDetailsActivity.createIntent(context, offer.id))
        ComposeWindows.settle()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(name, LOAD_MILLIS))
        return offer to buyer
    }

    @Test
    fun showsOfferLikesItAndOpensPriceProposalAndSellerPage() {
        val (offer, buyer) = open("Wózek spacerowy")

        ComposeWindows.click(context.getString(R.string.activity_product_details_like))
        // until keeps polling because the like reaches the store only after the click returns.
        // Every read holds the store's lock.
        assertTrue(ComposeWindows.until { synchronized(stubServer.store) { stubServer.store.favourites[buyer.id].orEmpty().contains(offer.id) } })
        // a second tap takes the like back
        ComposeWindows.settle()
        ComposeWindows.click(context.getString(R.string.activity_product_details_like))
        assertTrue(ComposeWindows.until { synchronized(stubServer.store) { !stubServer.store.favourites[buyer.id].orEmpty().contains(offer.id) } })

        ComposeWindows.click(context.getString(R.string.propose_price))
        val started = Screens.awaitStartedActivity(5_000)!!
        // The intent is only inspected, so the details screen is still the one the next click acts
        // on.
        assertEquals(AskForPriceActivity::class.java.name, started.component!!.className)

        ComposeWindows.clickButton(context.getString(R.string.activity_product_details_check_seller_items))
        val sellerPage = Screens.awaitStartedActivity(5_000)!!
        assertEquals(ProductOwnerActivity::class.java.name, sellerPage.component!!.className)
        // The owner id is compared as a Long under the extra "USER_ID". A missing extra yields the
        // default 0, which fails the check.
        assertEquals(offer.ownerId.toLong(), sellerPage.getLongExtra("USER_ID", 0))
    }

    @Test
    fun addToBasketFillsBasketAndBuyNowOpensIt() {
        val (offer, buyer) = open("Rowerek biegowy")

        ComposeWindows.clickButton(context.getString(R.string.activity_product_details_add_to_basket))
        assertTrue(ComposeWindows.until { synchronized(stubServer.store) { stubServer.store.baskets[buyer.id].orEmpty().contains(offer.id) } })
        // Nothing started shows that adding to the basket keeps the user on this screen, unlike
        // buy now below.
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity())

        ComposeWindows.clickButton(context.getString(R.string.activity_product_details_buy_now))
        // Buy now must start BasketActivity within 10 s; the !! fails the test otherwise.
        val started = Screens.awaitStartedActivity(10_000)!!
        assertEquals(BasketActivity::class.java.name, started.component!!.className)
    }
}
