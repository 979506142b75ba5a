/*
 * Checks that the FAQ list screen shows exactly the questions seeded into the stub server's store.
 * The seed array's size must equal the list adapter's item count, and the first question's text
 * must appear among the screen's texts.
 */
package pl.pritalia.activity.faq

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The old FAQ list shows the server's questions. */
@RunWith(AppTestRunner::class)
class FaqListActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsTheQuestionsOfTheServer() {
        // The seed must hold at least one question, or the wait below would time out and the
        // first() lookup would fail.
        val questions = stubServer.store.seed.array("faq")
        assertTrue(questions.isNotEmpty())
        val screen = Screens.start(Intent(ApplicationProvider.getApplicationContext(), FaqListActivity::class.java)).get()
        val list = screen.findViewById<RecyclerView>(R.id.rvList)

        Screens.awaitUntil(10_000) { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals(questions.size, list.adapter?.itemCount)
        assertTrue(Screens.texts(screen).any { it.contains(questions.first().getString("question")) })
    }
}
