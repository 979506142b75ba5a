package pl.pritalia.ui.product.details

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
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
import pl.pritalia.ui.product.price.AskForPriceActivity

/** B5 (new details screen): the offer is shown, a like reaches the server, "propose price" opens D3. */
@RunWith(AppTestRunner::class)
class ProductDetailsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsOfferLikesItAndOpensPriceProposal() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val offer = Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), "Wózek spacerowy")
        val buyer = Fixtures.user(stubServer)
        ComposeWindows.start(ProductDetailsActivity.createIntent(context, offer.id))
        ComposeWindows.settle()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Wózek spacerowy"))

        ComposeWindows.click(context.getString(R.string.activity_product_details_like))
        assertTrue(stubServer.store.favourites[buyer.id].orEmpty().contains(offer.id))

        ComposeWindows.click(context.getString(R.string.propose_price))
        val started = Screens.awaitStartedActivity(5_000)!!
        assertEquals(AskForPriceActivity::class.java.name, started.component!!.className)
    }
}
