package pl.pritalia.ui.product.price

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/**
 * The price proposal screen refuses a zero price. A class of its own, so it runs in a JVM of
 * its own: after another Compose screen in the same JVM, typed text no longer reaches the screen.
 */
@RunWith(AppTestRunner::class)
class AskForPriceRefusalTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun refusesZeroPrice() {
        val offer = Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), "Pluszowy miś")
        Fixtures.user(stubServer)
        ComposeWindows.start(AskForPriceActivity.createIntent(context, offer.id))
        ComposeWindows.settle()

        ComposeWindows.type(0, "0")
        val tooLow = context.getString(R.string.activity_ask_for_price_too_low_price)
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.until { ComposeWindows.hasText(tooLow) })
        assertFalse(ComposeWindows.isButtonEnabled(context.getString(R.string.activity_ask_for_price_ask_for_price)))
        assertTrue(stubServer.store.proposals.none { it.offerId == offer.id })
    }
}
