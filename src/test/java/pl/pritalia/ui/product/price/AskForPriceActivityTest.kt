/*
 * Drives the price proposal screen against the stub server. Each test seeds a seller's offer and a
 * logged-in buyer, starts the screen for that offer id and types into the first text field. One
 * test waits for the Ask button to enable, taps it and reads the proposal the store received. The
 * other test clears the field and taps before the screen's delayed check, and expects no proposal.
 */
package pl.pritalia.ui.product.price

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A buyer proposes a price for an offer; the seller's offer gets the proposal. */
@RunWith(AppTestRunner::class)
class AskForPriceActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * Supplies the intents and the resource strings that buttons are matched by.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun proposesPrice() {
        val offer = Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), "Klocki drewniane")
        val buyer = Fixtures.user(stubServer)
        ComposeWindows.start(AskForPriceActivity.createIntent(context, offer.id))
        ComposeWindows.settle()

        ComposeWindows.type(0, "40")
        // the price is checked 200 ms of the screen's clock after typing, and the proposal sent in the background
        ComposeWindows.until { ComposeWindows.isButtonEnabled(context.getString(R.string.activity_ask_for_price_ask_for_price)) }
        ComposeWindows.clickButton(context.getString(R.string.activity_ask_for_price_ask_for_price))
        // This wait only needs some proposal for the offer; the next line pins it to the buyer.
        ComposeWindows.until(20_000) { synchronized(stubServer.store) { stubServer.store.proposals.any { it.offerId == offer.id } } }

        // single fails if the buyer sent no proposal for the offer, or more than one.
        val proposal = stubServer.store.proposals.single { it.offerId == offer.id && it.buyerId == buyer.id }
        // The typed 40 is expected to be stored as 4000, a factor of 100 between the typed amount
        // and the stored price.
        assertEquals(4000, proposal.price)
    }

    @Test
    fun clearedPriceTappedAtOnceSendsNothing() {
        val offer = Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), "Lalka szmaciana")
        Fixtures.user(stubServer)
        ComposeWindows.start(AskForPriceActivity.createIntent(context, offer.id))
        ComposeWindows.settle()
        val ask = context.getString(R.string.activity_ask_for_price_ask_for_price)
        ComposeWindows.type(0, "40")
        ComposeWindows.until { ComposeWindows.isButtonEnabled(ask) }

        // the field is cleared and Ask tapped before the screen's 200 ms check disables the button
        ComposeWindows.textFields()[0].config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        ComposeWindows.clickButton(ask)

        // No wait comes before this check, so it sees the store as it stands right after the tap.
        assertTrue(stubServer.store.proposals.none { it.offerId == offer.id })
    }
}
