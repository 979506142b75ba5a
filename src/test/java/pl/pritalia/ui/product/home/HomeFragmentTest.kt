/*
 * Runs the home tab against the class rule's stub server. Each test seeds an offer whose seller is
 * created with logIn = false, opens the app and taps that offer. The first test then waits for the
 * store's favourites of the logged-in user to hold the offer id. The second test opens the main
 * screen as a guest and expects the register dialog's text, with no favourite anywhere. Reads of
 * the store from the test thread lock on it.
 */
package pl.pritalia.ui.product.home

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** The home tab shows the newest offers, and a like on one of them reaches the server; a guest's like asks to register. */
@RunWith(AppTestRunner::class)
class HomeFragmentTest {
    /**
     * A class rule, so one stub server and its store serve both tests; each test finds its own
     * offer by a title of its own.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsNewestOffersAndLikesOne() {
        // logIn = false keeps the seller from being the session user; the next Fixtures.user call,
        // with its default, makes the account whose like is checked.
        val offer = Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), "Nowa grzechotka B1")
        val user = Fixtures.user(stubServer)
        Fixtures.openApp()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Nowa grzechotka B1"))

        ComposeWindows.clickInside("Nowa grzechotka B1")
        // The check runs inside synchronized(store), so it never reads while another holder of
        // that lock is inside. orEmpty turns a user with no favourites yet into an empty set. The
        // wait allows up to 20 000 ms.
        ComposeWindows.until(20_000) { synchronized(stubServer.store) { stubServer.store.favourites[user.id].orEmpty().contains(offer.id) } }
        // until returns whether the condition held, and its result is dropped above, so this line
        // is what fails the test.
        assertTrue(stubServer.store.favourites[user.id].orEmpty().contains(offer.id))
    }

    @Test
    fun guestLikeAsksToRegister() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val offer = Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), "Grzechotka gościa B1")
        // A guest skips the welcome screen, which opens the main screen as it is.
        Screens.launch()
        Screens.awaitStartedActivity()
        ComposeWindows.start(Intent(context, MainActivity::class.java))
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(offer.name))

        ComposeWindows.clickInside(offer.name)
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(context.getString(R.string.register_dialog_message)))
        // Checks every user's favourites, since a guest has no user id to look up: no account may
        // have the offer liked.
        assertTrue(stubServer.store.favourites.values.none { offer.id in it })
    }
}
