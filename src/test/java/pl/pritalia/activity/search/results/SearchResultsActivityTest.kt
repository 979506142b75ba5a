package pl.pritalia.activity.search.results

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** B3: the old search, opened from the main screen's search field, filtered by a phrase. */
@RunWith(AppTestRunner::class)
class SearchResultsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `the search lists the server's offers and narrows them to a phrase`() {
        val seller = TestAccounts.create(stubServer)
        val stamp = System.nanoTime() % 100_000
        TestAccounts.publishedOffer(stubServer, seller, name = "Rowerek biegowy $stamp")
        TestAccounts.publishedOffer(stubServer, seller, name = "Kocyk polarowy $stamp")
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()

        main.requireViewById<View>(R.id.rlSearchFieldContainer).performClick()
        val intent = Screens.awaitStartedActivity()
        assertEquals(SearchResultsActivity::class.java.name, intent?.component?.className)
        val search = Screens.start(intent!!).get()
        Screens.settle()
        assertTrue(Screens.texts(search).any { it.contains("Kocyk polarowy $stamp") })

        search.requireViewById<EditText>(R.id.actSearch).setText("rowerek")
        Screens.settle(500)
        // the keyboard's Enter key sets the phrase
        search.requireViewById<EditText>(R.id.actSearch).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val end = System.currentTimeMillis() + 15_000
        // the old list is emptied first, so this waits for the new page too
        do Screens.settle(500) while (System.currentTimeMillis() < end &&
            Screens.texts(search).let { shown -> shown.any { it.contains("Kocyk polarowy $stamp") } || shown.none { it.contains("Rowerek biegowy $stamp") } })
        val texts = Screens.texts(search)
        assertTrue(texts.any { it.contains("Rowerek biegowy $stamp") })
        assertFalse(texts.any { it.contains("Kocyk polarowy $stamp") })
    }
}
