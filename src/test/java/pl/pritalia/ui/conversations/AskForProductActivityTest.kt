/*
 * Follows the path from the product details screen to a seller conversation. A seller, an offer of
 * that seller and a buyer are created on the stub server, and a thread between them holding one
 * buyer message is seeded. The details screen's ask button must start AskForProductActivity, whose
 * intent is captured and then started by hand, and the seeded message must appear there. A second
 * message is typed and sent, and the test waits until the thread holds both messages in order and
 * the input is empty.
 */
package pl.pritalia.ui.conversations

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import pl.pritalia.ui.product.details.ProductDetailsActivity

/** Asking the seller: "ask" on the details screen opens the thread with the seller, and a typed message reaches it. */
@RunWith(AppTestRunner::class)
class AskForProductActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun askOpensSellersThreadAndSendsMessage() {
        val store = stubServer.store
        val seller = Fixtures.user(stubServer, logIn = false)
        val offer = Fixtures.offer(stubServer, seller, "Konik na biegunach")
        val buyer = Fixtures.user(stubServer)
        // The buyer already wrote about this offer; asking again joins that thread.
        val thread = synchronized(store) { store.threadFor(offer.name, setOf(buyer.id, seller.id), offerId = offer.id) }
        synchronized(store) { store.send(thread, buyer, "Czy jest dostępny?") }
        ComposeWindows.start(ProductDetailsActivity.createIntent(context, offer.id))
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(offer.name, 30_000))

        ComposeWindows.click(context.getString(R.string.activity_product_details_ask))
        // The started intent is captured, not followed; the !! fails the test when nothing starts
        // within 10 s.
        val started = Screens.awaitStartedActivity(10_000)!!
        assertEquals(AskForProductActivity::class.java.name, started.component!!.className)
        ComposeWindows.start(started)
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Czy jest dostępny?"))

        ComposeWindows.type(0, "Czy mogę odebrać jutro?")
        // The send button is found by position: the first clickable node after the first node that
        // accepts text. A clickable node placed between them would be pressed instead.
        val field = ComposeWindows.nodes().indexOfFirst { it.config.getOrNull(SemanticsActions.SetText) != null }
        val send = ComposeWindows.nodes().drop(field + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        send.config[SemanticsActions.OnClick].action!!()
        // Comparing the whole list in order shows the reply was appended to the seeded thread. Had
        // it gone to a new thread, this list would keep one entry.
        assertTrue(ComposeWindows.until { synchronized(store) { thread.messages.map { it.content } } == listOf("Czy jest dostępny?", "Czy mogę odebrać jutro?") })
        // The input is cleared, so the text now shows only in the list.
        assertTrue(ComposeWindows.until { ComposeWindows.textFields().first().config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() })
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Czy mogę odebrać jutro?"))
    }
}
