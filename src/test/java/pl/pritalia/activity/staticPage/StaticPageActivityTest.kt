package pl.pritalia.activity.staticPage

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The old static page screen shows the server's page of the requested type. */
@RunWith(AppTestRunner::class)
class StaticPageActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `the pricing page shows the server's content`() {
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()
        val page = Screens.start(Intent(main, StaticPageActivity::class.java).putExtra(Extras.TYPE, StaticPageType.PRICING)).get()
        val web = shadowOf(page.requireViewById<WebView>(R.id.wvBrowser))
        // the page comes from the server in the background, which a loaded machine answers late
        Screens.awaitUntil { web.lastLoadDataWithBaseURL != null }

        assertTrue(web.lastLoadDataWithBaseURL?.data.orEmpty().contains("Prowizja od sprzedaży"))
    }
}
