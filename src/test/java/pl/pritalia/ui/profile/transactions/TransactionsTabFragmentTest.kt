package pl.pritalia.ui.profile.transactions

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** F3: the transactions page lists the user's published offers. */
@RunWith(AppTestRunner::class)
class TransactionsTabFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun listsPublishedOffers() {
        val user = Fixtures.user(stubServer)
        Fixtures.offer(stubServer, user, "Moja kurtka F3")
        Fixtures.openApp()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.hasText("Moja kurtka F3"))
    }
}
