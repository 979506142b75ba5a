package pl.pritalia.activity_fragment

import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity_fragment.product.StartFragment
import pl.pritalia.activity_fragment.profile.ProfileTransactionsFragment
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/**
 * The old tabs the main screen no longer shows, each on the main screen as it hosted them: the
 * start tab and the announcements tab (B6) and the transactions (old F3).
 */
@RunWith(AppTestRunner::class)
class OldTabsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun show(main: MainActivity, tab: Fragment) {
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        Screens.settle()
    }

    @Test
    fun `the old start tab lists the newest offers`() {
        val seller = TestAccounts.create(stubServer)
        TestAccounts.publishedOffer(stubServer, seller, name = "Łóżeczko drewniane")
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash() as MainActivity
        show(main, StartFragment())
        assertTrue(Screens.texts(main).any { it.contains("Łóżeczko drewniane") })
    }

    @Test
    fun `the old announcements tab lists the announcements of its first category`() {
        val author = TestAccounts.create(stubServer)
        synchronized(stubServer.store) {
            stubServer.store.announcements.add(Store.Announcement(stubServer.store.nextId(), stubServer.store.userByLogin(author)!!.id, 1).apply {
                title = "Oddam ubranka 56"
                content = "Ubranka dla noworodka, do odbioru osobistego."
            })
        }
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash() as MainActivity
        show(main, AnnouncementsFragment())
        assertTrue(Screens.texts(main).any { it.contains("Oddam ubranka 56") })
    }

    @Test
    fun `the old transactions list the user's offers for sale`() {
        val email = TestAccounts.logIn(stubServer)
        TestAccounts.publishedOffer(stubServer, email, name = "Nosidełko ergonomiczne")
        val main = TestAccounts.startFromSplash() as MainActivity
        show(main, ProfileTransactionsFragment())
        assertTrue(Screens.texts(main).any { it.contains("Nosidełko ergonomiczne") })
    }
}
