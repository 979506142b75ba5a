/*
 * Seeds a sold offer of the logged-in user, with another account as its buyer, and opens the app.
 * It checks that the statistics page shows the price formatted by toPrice, the sold title and the
 * lifetime count formatted with 0. The price is awaited first, so the other two checks read a
 * loaded screen.
 */
package pl.pritalia.ui.profile.statistics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.domain.common.extensions.toPrice
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** The profile's statistics page shows the account's statistics from the server. */
@RunWith(AppTestRunner::class)
class StatisticsFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsAccountStatistics() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val buyer = Fixtures.user(stubServer, logIn = false)
        val user = Fixtures.user(stubServer)
        // apply edits the store's offer record after creation: SOLD status, with buyer as its
        // buyer.
        Fixtures.offer(stubServer, user, "Sprzedane klocki F5", price = 12_345).apply { status = Store.SOLD; buyerId = buyer.id }
        Fixtures.openApp()
        // toPrice turns 12 345 into the shown string, so the test hard-codes no format.
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(12_345.toPrice()))
        assertTrue(ComposeWindows.hasText(context.getString(R.string.fragment_statistics_sold_title)))
        // The lifetime count string is expected formatted with 0.
        assertTrue(ComposeWindows.hasText(context.getString(R.string.fragment_statistics_lifetime_count, 0)))
    }
}
