/*
 * Tests the category picker in two ways. The first seeds one offer, "Klocki B2", lets the home tab
 * fill the category store, then goes from search to its filters and the category field into the
 * picker. It checks that only categories of the found offer are listed and that clicking the leaf
 * returns id 21 and its name. The second starts the picker directly and checks that submitting
 * typed text starts a search carrying that phrase.
 */
package pl.pritalia.ui.product.categories

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures
import pl.pritalia.ui.product.search.SearchActivity
import pl.pritalia.ui.product.search.SearchActivityArgs

/** The category picker from the new search's filters: only the found offers' categories are offered, and the picked leaf is returned. */
@RunWith(AppTestRunner::class)
class CategoriesActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun picksAllowedSubcategory() {
        Fixtures.offer(stubServer, Fixtures.user(stubServer, logIn = false), "Klocki B2")
        Fixtures.user(stubServer)
        // The home tab fills the category store that the picker reads; its screen is then closed.
        Screens.launch()
        val main = ComposeWindows.start(Screens.awaitStartedActivity()!!)
        // Waiting for "Zabawki" makes sure the categories have loaded before the main screen is
        // torn down.
        ComposeWindows.await("Zabawki")
        main.pause().stop().destroy()
        // The picker as the new search's filters open it, with the categories of the server's answer.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // CategoryResult(21, "Klocki") opens a search on the same id and name that the picker must
        // hand back at the end.
        val search = ComposeWindows.start(SearchActivity.createIntent(context, SearchActivityArgs.CategoryResult(21, "Klocki")))
        assertTrue(ComposeWindows.await("Klocki B2"))
        ComposeWindows.click(context.getString(R.string.search_fragment_search_filters))
        val filter = ComposeWindows.start(Screens.awaitStartedActivity(5_000)!!)
        ComposeWindows.settle()
        val nodes = ComposeWindows.nodes()
        // The index of the category title is where the scan for the next clickable node, the
        // category field, begins.
        val title = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == context.getString(R.string.filter_name_category) } }
        // the category field follows its title
        nodes.drop(title).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        val pick = Screens.awaitStartedActivity(5_000)!!
        // Filter and search are destroyed before the picker starts, so the checks below show the
        // picker's list does not need those screens alive.
        filter.pause().stop().destroy()
        search.pause().stop().destroy()
        val activity = ComposeWindows.start(pick).get()
        ComposeWindows.settle()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Zabawki"))
        assertFalse(ComposeWindows.hasText("Ubranka"))

        // Clicking the parent "Zabawki" reveals its children. "Pluszaki" must stay hidden because
        // the found offer is not in it.
        ComposeWindows.click("Zabawki")
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.hasText("Klocki"))
        assertFalse(ComposeWindows.hasText("Pluszaki"))

        ComposeWindows.click("Klocki")
        // Clicking the leaf finishes the picker with RESULT_OK. shadowOf reads the result the
        // activity set, because no caller receives it here.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(21, shadowOf(activity).resultIntent.getIntExtra(CategoriesActivity.RESULT_ID, 0))
        assertEquals("Klocki", shadowOf(activity).resultIntent.getStringExtra(CategoriesActivity.RESULT_NAME))
    }

    @Test
    fun searchOpensWithTypedPhrase() {
        Fixtures.user(stubServer)
        val context = ApplicationProvider.getApplicationContext<Context>()
        ComposeWindows.start(Intent(context, CategoriesActivity::class.java))
        ComposeWindows.settle()
        ComposeWindows.type(0, "klocki")
        // The first field's IME action submits the phrase. The cast throws if the started search's
        // ARGS is not a CategoryResult.
        ComposeWindows.textFields()[0].config[SemanticsActions.OnImeAction].action!!()
        val search = Screens.awaitStartedActivity(5_000)!!
        assertEquals("klocki", (search.getParcelableExtra<SearchActivityArgs>(SearchActivity.ARGS) as SearchActivityArgs.CategoryResult).phrase)
    }
}
