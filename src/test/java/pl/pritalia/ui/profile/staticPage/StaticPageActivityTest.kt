/*
 * Starts the static page screen for ABOUT_US with a logged-in user. It checks two texts from the
 * stub server's page: the body sentence, awaited first, and the title. The title is matched
 * ignoring case, so it passes in any letter case.
 */
package pl.pritalia.ui.profile.staticPage

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.domain.common.model.StaticPageType
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** A static page shows its title and its HTML content as text. */
@RunWith(AppTestRunner::class)
class StaticPageActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsAboutUsPage() {
        Fixtures.user(stubServer)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        ComposeWindows.start(StaticPageActivity.createIntent(context, StaticPageType.ABOUT_US))
        // Awaiting the body first means the page has loaded before the title is looked for in a
        // new snapshot of texts.
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Serwis do kupowania i sprzedawania rzeczy dla dzieci."))
        val texts = ComposeWindows.texts()
        // equals, not contains, so the title must be a text of its own.
        assertTrue(texts.toString(), texts.any { it.equals("O nas", ignoreCase = true) })
    }
}
