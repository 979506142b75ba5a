package pl.pritalia.activity.offerPromoting

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** After creating an offer, the seller publishes it without a promotion; then the main screen asks for a review. */
@RunWith(AppTestRunner::class)
class OfferPromotingActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `publishing without a promotion publishes the offer and returns to the main screen`() {
        val email = TestAccounts.logIn(stubServer)
        // As after the app's log-in in one process: ApiRequestHandler keeps the SessionManager of the
        // test process's first App, so the new API's token is handed to this App's one.
        SessionManager(ApplicationProvider.getApplicationContext()).saveAuthToken(stubServer.store.logIn(stubServer.store.userByLogin(email)!!))
        val offer = TestAccounts.publishedOffer(stubServer, email).apply { status = Store.DRAFT }
        val main = TestAccounts.startFromSplash()

        val screen = Screens.start(OfferPromotingActivity.createIntent(main, offer.id, false)).get()
        Screens.settle()
        // Paying for a promotion waits for a chosen option (the screen's own button, not an option's).
        val root = screen.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertFalse((0 until root.childCount).map(root::getChildAt).first { it.id == R.id.btChoose }.isEnabled)
        screen.requireViewById<View>(R.id.btPublishWithoutPromotion).performClick()

        val next = Screens.awaitStartedActivity()
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals(Store.PUBLISHED, stubServer.store.offer(offer.id)!!.status)

        // The main screen then asks Play for an in-app review; with no Play Store here the
        // request fails and the main screen's view model logs why.
        Screens.start(next!!).get()
        Screens.awaitUntil { ShadowLog.getLogsForTag(MainViewModel::class.java.name).any { "Review" in it.msg } }
        assertTrue(ShadowLog.getLogsForTag(MainViewModel::class.java.name).any { "Review" in it.msg })
    }
}
