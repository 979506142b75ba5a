/*
 * Starts the FAQ screen with a logged-in user and the questions the stub server holds. It waits
 * for one question, taps it, then waits for the start of its answer. Both waits pass the screen's
 * texts as the failure message, so a miss prints what was shown.
 */
package pl.pritalia.ui.profile.faq

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** The FAQ screen lists the questions the server has, and a tap shows the answer. */
@RunWith(AppTestRunner::class)
class FaqActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsQuestionsAndAnswers() {
        Fixtures.user(stubServer)
        ComposeWindows.start(FaqActivity.createIntent(ApplicationProvider.getApplicationContext()))
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Jak wystawić ofertę?"))

        // The answer is only expected after this tap on the question's text.
        ComposeWindows.click("Jak wystawić ofertę?")
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Wybierz Sprzedaj, dodaj zdjęcia"))
    }
}
