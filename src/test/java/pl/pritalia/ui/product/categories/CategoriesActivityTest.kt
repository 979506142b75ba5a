package pl.pritalia.ui.product.categories

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.domain.product.model.SimpleCategory
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** B2 (category picker): only the allowed categories are offered, and the picked leaf is returned. */
@RunWith(AppTestRunner::class)
class CategoriesActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun picksAllowedSubcategory() {
        Fixtures.user(stubServer)
        // The home tab fills the category store that the picker reads; its screen is then closed.
        Screens.launch()
        val main = ComposeWindows.start(Screens.awaitStartedActivity()!!)
        ComposeWindows.await("Zabawki")
        main.pause().stop().destroy()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val args = PickModeArgs(listOf(SimpleCategory(2, "Zabawki", 0), SimpleCategory(21, "Klocki", 2)))
        val activity = ComposeWindows.start(CategoriesActivity.createIntent(context, args)).get()
        ComposeWindows.settle()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Zabawki"))
        assertFalse(ComposeWindows.hasText("Ubranka"))

        ComposeWindows.click("Zabawki")
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.hasText("Klocki"))
        assertFalse(ComposeWindows.hasText("Pluszaki"))

        ComposeWindows.click("Klocki")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(21, shadowOf(activity).resultIntent.getIntExtra(CategoriesActivity.RESULT_ID, 0))
        assertEquals("Klocki", shadowOf(activity).resultIntent.getStringExtra(CategoriesActivity.RESULT_NAME))
    }
}
