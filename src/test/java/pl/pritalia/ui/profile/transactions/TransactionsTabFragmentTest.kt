/*
 * Seeds one record for each tab: a published offer of the user, one the user sold, one the user
 * bought and paid for, and an announcement of the user. It then opens the app and visits each tab.
 * Sold and bought offers are set up by changing status, buyer and sold time on the store's records
 * after creation.
 */
package pl.pritalia.ui.profile.transactions

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** The transactions page lists the user's published, sold and bought offers and announcements, a tab each. */
@RunWith(AppTestRunner::class)
class TransactionsTabFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun listsEachTransactionTab() {
        val other = Fixtures.user(stubServer, logIn = false)
        val user = Fixtures.user(stubServer)
        Fixtures.offer(stubServer, user, "Moja kurtka F3")
        // soldAt takes the offer's own updatedAt, giving it a sold time with no clock call.
        Fixtures.offer(stubServer, user, "Sprzedany wózek F3").apply { status = Store.SOLD; buyerId = other.id; soldAt = updatedAt }
        // Here the other account sells and the user buys, with paid set as well.
        Fixtures.offer(stubServer, other, "Kupiony rowerek F3").apply { status = Store.SOLD; buyerId = user.id; soldAt = updatedAt; paid = true }
        // Adding the announcement and taking its id from nextId happen under one lock on the
        // store.
        synchronized(stubServer.store) {
            stubServer.store.announcements.add(Store.Announcement(stubServer.store.nextId(), user.id, 21).apply { title = "Oddam łóżeczko F3"; content = "Opis" })
        }
        Fixtures.openApp()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Moja kurtka F3"))

        // the tabs' counters come from a request of their own
        ComposeWindows.await("Sprzedane (1)")
        ComposeWindows.click("Sprzedane (1)")
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Sprzedany wózek F3"))
        // Kupione (1) is not awaited before the click.
        ComposeWindows.click("Kupione (1)")
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Kupiony rowerek F3"))
        // This tab's label carries no count.
        ComposeWindows.click("Ogłoszenia")
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Oddam łóżeczko F3"))
    }
}
