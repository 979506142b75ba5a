package pl.pritalia.ui.product.home

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** B1: the home tab shows the newest offers, and a like on one of them reaches the server. */
@RunWith(AppTestRunner::class)
class HomeFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsNewestOffersAndLikesOne() {
        val offer = Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), "Nowa grzechotka B1")
        val user = Fixtures.user(stubServer)
        Fixtures.openApp()
        if (!ComposeWindows.await("Nowa grzechotka B1")) ComposeWindows.nodes().forEach { println("DEBUGNODE ${it.id} p=${it.parent?.id} ${it.boundsInRoot} ${it.config}") }
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Nowa grzechotka B1"))

        ComposeWindows.clickInside("Nowa grzechotka B1")
        assertTrue(stubServer.store.favourites[user.id].orEmpty().contains(offer.id))
    }
}
