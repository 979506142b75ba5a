/*
 * Starts the fullscreen gallery with a title, three image URLs on the stub server and a start
 * position. It then checks that the pager has one page per URL, opens on the given position and
 * shows the title.
 */
package pl.pritalia.activity.fullscreenImageListDisplay

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The fullscreen gallery pages through the offer's pictures from the one tapped. */
@RunWith(AppTestRunner::class)
class FullScreenImageListActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun pagesThroughThePicturesFromTheOneTapped() {
        // The pager's page count is checked against these three entries, so adding or removing one
        // means changing the expected 3.
        val urls = arrayListOf("${stubServer.url}/images/1", "${stubServer.url}/images/2", "${stubServer.url}/images/3")
        val screen = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), FullScreenImageListActivity::class.java)
                .putExtra(Extras.TITLE, "Rowerek")
                .putExtra(Extras.LIST, urls)
                .putExtra(Extras.POSITION, 1)
        ).get()
        // A fixed pause lets the pager and its adapter be set up before they are read.
        Screens.settle(500)

        val pager = screen.findViewById<ViewPager>(R.id.vpPager)
        assertEquals(3, pager.adapter?.count)
        // Position 1 is the second picture, so the pager must open mid-list rather than on its
        // first page.
        assertEquals(1, pager.currentItem)
        assertTrue(Screens.texts(screen).contains("Rowerek"))
    }
}
