/*
 * Checks that the rating screen sends a thumb-up rating for a bought offer. In the store, the
 * offer is marked sold to the logged-in buyer and paid. The rating screen is then started
 * directly, with the offer as fetchOffer returns it in the PRODUCT extra. The test waits until the
 * store marks the offer rated and the screen has set RESULT_OK.
 */
package pl.pritalia.activity.rating

import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.Extras
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The buyer of a sold offer rates the transaction with a thumb up. */
@RunWith(AppTestRunner::class)
class RatingActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `a thumb up rates the bought offer`() {
        val seller = TestAccounts.create(stubServer)
        val buyer = TestAccounts.logIn(stubServer)
        val offer = TestAccounts.publishedOffer(stubServer, seller).apply {
            status = Store.SOLD
            buyerId = stubServer.store.userByLogin(buyer)!!.id
            paid = true
        }
        val main = TestAccounts.startFromSplash()

        // The app is first started from splash so the buyer's session is in place, and the extra
        // carries the offer as fetched after the store changes above.
        val rating = Screens.start(Intent(main, RatingActivity::class.java).putExtra(Extras.PRODUCT, TestAccounts.fetchOffer(offer.id))).get()
        // settle lets the screen's start-up work run before the thumb is clicked.
        Screens.settle()
        rating.requireViewById<View>(R.id.flThumbUp).performClick()
        // the rating is sent in the background, which a loaded machine answers late
        Screens.awaitUntil { stubServer.store.offer(offer.id)?.rated == true && shadowOf(rating).resultCode == Activity.RESULT_OK }

        // The wait above covers both conditions, so these assertions only report whichever of them
        // did not hold.
        assertEquals(true, stubServer.store.offer(offer.id)!!.rated)
        assertEquals(Activity.RESULT_OK, shadowOf(rating).resultCode)
    }
}
