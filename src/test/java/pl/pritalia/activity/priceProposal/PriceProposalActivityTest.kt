/*
 * Opens the older price proposal screen as a buyer, with the extras BaseViewModel passes. The
 * offer's price is given both ways: 25_000 in grosze on the server and 250F in złoty in the extra.
 * The propose helper creates a fresh seller and offer for each test, types the price and taps the
 * button. It returns the offer id, so each test looks only at proposals for its own offer even
 * though the server is shared. Two tests check the grosze stored for a typed price, and the third
 * checks that the offer's own price is refused.
 */
package pl.pritalia.activity.priceProposal

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The old price proposal, with the extras BaseViewModel.startPriceProposalActivity gives it. */
@RunWith(AppTestRunner::class)
class PriceProposalActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * Returns the new offer's id with the started screen; it does not wait for the server beyond
     * one settle.
     */
    private fun propose(price: String): Pair<Int, PriceProposalActivity> {
        val seller = TestAccounts.create(stubServer)
        val offer = TestAccounts.publishedOffer(stubServer, seller, price = 25_000)
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()
        val screen = Screens.start(
            Intent(main, PriceProposalActivity::class.java)
                .putExtra(Extras.PRICE_PLN, 250F)
                .putExtra(Extras.PRODUCT_OFFER_ID, offer.id.toLong())
                .putExtra(Extras.CONVERSATION_ID, -1L)
        ).get() as PriceProposalActivity
        screen.requireViewById<EditText>(R.id.tiePrice).setText(price)
        screen.requireViewById<View>(R.id.btProposePrice).performClick()
        Screens.settle()
        return offer.id to screen
    }

    @Test
    fun `a lower price reaches the seller as a proposal`() {
        val (offerId, _) = propose("200")
        Screens.awaitUntil { synchronized(stubServer.store) { stubServer.store.proposals.any { it.offerId == offerId } } }
        val proposal = synchronized(stubServer.store) { stubServer.store.proposals.last { it.offerId == offerId } }
        // "200" złoty is stored as 200 × 100 = 20_000 grosze.
        assertEquals(20_000, proposal.price)
    }

    @Test
    fun `a price with grosze reaches the seller to the grosz`() {
        // 4.99 as a float times 100 lands just below 499
        val (offerId, _) = propose("4.99")
        Screens.awaitUntil { synchronized(stubServer.store) { stubServer.store.proposals.any { it.offerId == offerId } } }
        val proposal = synchronized(stubServer.store) { stubServer.store.proposals.last { it.offerId == offerId } }
        // Stored as 499, so the conversion must round rather than truncate the float product.
        assertEquals(499, proposal.price)
    }

    @Test
    fun `the offer's own price is refused and nothing is proposed`() {
        val (offerId, screen) = propose("250")
        // "250" equals the offer's PRICE_PLN of 250F; the field shows an error right after the
        // click.
        assertNotNull(screen.requireViewById<TextInputLayout>(R.id.tilPrice).error)
        // No proposal for this offer reached the server.
        assertEquals(0, synchronized(stubServer.store) { stubServer.store.proposals.count { it.offerId == offerId } })
    }
}
