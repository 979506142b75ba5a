/*
 * Tests the search and filter screens against the stub server. The first test starts a category
 * search and opens the filter screen from its filters button. It then types a minimum price, hands
 * the filter's result intent back to the search activity by hand, and waits for the list to show
 * only the dearer offer. The other two tests start the filter screen alone. One checks that a zero
 * price disables accept; the other drives the view model to change the province and checks that
 * the picked city is dropped.
 */
package pl.pritalia.ui.product.search

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.domain.common.model.Province
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures
import pl.pritalia.ui.product.search.filter.FilterActivity
import pl.pritalia.ui.product.search.filter.FilterArgs
import pl.pritalia.ui.product.search.filter.FilterOption
import pl.pritalia.ui.product.search.filter.FilterViewModel

/** The new search: a category's offers, narrowed by a price filter set on the filter screen. */
@RunWith(AppTestRunner::class)
class SearchActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun searchesCategoryAndFiltersByPrice() {
        val seller = Fixtures.user(stubServer, logIn = false)
        // 5 000 and 20 000 lie on either side of the minimum typed below: the test expects the
        // first offer dropped and the second kept.
        Fixtures.offer(stubServer, seller, "Klocki tanie B3", price = 5_000)
        Fixtures.offer(stubServer, seller, "Klocki drogie B3", price = 20_000)
        Fixtures.user(stubServer)
        // Searches category 21 with its label; get() keeps the activity so the filter's result can
        // be delivered to it later.
        val search = ComposeWindows.start(SearchActivity.createIntent(context, SearchActivityArgs.CategoryResult(21, "Klocki"))).get()
        ComposeWindows.settle()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Klocki tanie B3"))
        assertTrue(ComposeWindows.hasText("Klocki drogie B3"))

        ComposeWindows.click(context.getString(R.string.search_fragment_search_filters))
        // Robolectric does not launch started activities, so the intent is taken back within 5 000
        // ms. It is checked to target FilterActivity and then started by hand.
        val filterIntent = Screens.awaitStartedActivity(5_000)!!
        assertEquals(FilterActivity::class.java.name, filterIntent.component!!.className)
        val filterController = ComposeWindows.start(filterIntent)
        val filter = filterController.get()
        ComposeWindows.settle()
        // The fields: province, city, price from, price to, category.
        ComposeWindows.type(2, "100")
        ComposeWindows.settle()
        ComposeWindows.click(context.getString(R.string.accept))
        // isFinishing shows that accept closed the filter screen; its result intent is read next.
        assertTrue(filter.isFinishing)

        val result = shadowOf(filter).resultIntent
        // The filter activity goes through pause, stop and destroy before the search gets its
        // result, as when returning from it.
        filterController.pause().stop().destroy()
        // Delivers the filter's result to the search activity with RESULT_OK, in place of the
        // return from FilterActivity.
        shadowOf(search).receiveResult(filterIntent, Activity.RESULT_OK, result)
        // the list showed both offers before, so this waits for the server's filtered answer, which a loaded machine gives late
        ComposeWindows.until(20_000) {
            // Lays out again on each poll, so placedTexts reads the list as it now stands.
            ComposeWindows.layOut()
            // Needs both parts: the dear offer shown and the cheap one gone. The unfiltered list
            // holds both offers, so it never passes.
            ComposeWindows.placedTexts().let { shown -> shown.any { it.contains("Klocki drogie B3") } && shown.none { it.contains("Klocki tanie B3") } }
        }
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Klocki drogie B3"))
        ComposeWindows.layOut()
        assertFalse(ComposeWindows.placedTexts().toString(), ComposeWindows.placedTexts().any { it.contains("Klocki tanie B3") })
    }

    @Test
    fun filterRefusesZeroPrice() {
        Fixtures.user(stubServer)
        // Started with null arguments, unlike the FilterArgs of the last test.
        val filter = ComposeWindows.start(FilterActivity.createIntent(context, null)).get()
        ComposeWindows.settle()
        ComposeWindows.type(2, "0")
        ComposeWindows.settle()
        assertTrue(ComposeWindows.hasText(context.getString(R.string.activity_ask_for_price_too_low_price)))
        // Zero gives the same too-low message as the price proposal screen, and accept stays
        // disabled, so the screen does not finish.
        assertFalse(ComposeWindows.isEnabled(context.getString(R.string.accept)))
        assertFalse(filter.isFinishing)
    }

    @Test
    fun filterDropsThePickedCityWhenTheProvinceChanges() {
        Fixtures.user(stubServer)
        // The preset holds province 1 and city 2, with categories hidden; Radom appearing shows
        // the city was applied before the change.
        val args = FilterArgs(listOf(FilterOption.Province(1, "mazowieckie"), FilterOption.City(2, "Radom")), showCategories = false)
        val filter = ComposeWindows.start(FilterActivity.createIntent(context, args)).get() as ComponentActivity
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Radom"))
        // ViewModelProvider on the activity returns the screen's own view model, so actions sent
        // here change the state it shows.
        val viewModel = ViewModelProvider(filter)[FilterViewModel::class.java]
        // Province 2 differs from the preset's province 1, which is the case that must clear the
        // city.
        viewModel.onUiAction(FilterViewModel.UiAction.OnProvinceSelected(Province(2, "małopolskie")))
        ComposeWindows.settle()
        val state = viewModel.viewState.value
        assertEquals("małopolskie", state.selectedProvince?.name)
        assertEquals(null, state.selectedCity)
    }
}
