/*
 * Runs the parcel locker picker as a logged-in user. Typing a city fragment fills the cities list
 * from the server, and tapping the first city loads that city's points onto the map fragment. On
 * this map each point shows up as a Button titled with the point's name, so the test finds the one
 * named "WAW01M" by walking the map fragment's view tree. Tapping it shows the selected-point
 * card, and the select button ends the screen with that point as a parcelable extra.
 */
package pl.pritalia.activity.pickDeliveryPoint

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/**
 * The parcel locker choice: a city is searched, its InPost points come from the stand-in server
 * onto the (plain) map, and the tapped point is handed back to the order summary.
 */
@RunWith(AppTestRunner::class)
class PickDeliveryPointActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `a point of the searched city is picked from the map and returned`() {
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()
        val screen = Screens.start(PickDeliveryPointActivity.createIntent(main)).get()
        Screens.settle()

        val search = screen.requireViewById<EditText>(R.id.searchEditText)
        search.requestFocus()
        // A partial name is enough for the server to return matching cities.
        search.setText("Warsz")
        // The cities and then the city's points come from the server.
        val cities = screen.requireViewById<RecyclerView>(R.id.citiesRecyclerView)
        Screens.awaitUntil { (cities.adapter?.itemCount ?: 0) > 0 }
        // Lays the list out so position 0 has a view holder to click.
        cities.measure(0, 0); cities.layout(0, 0, 1080, 1920)
        // The click goes on the row's tvText view, not on the row itself.
        cities.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.tvText).performClick()

        val map = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first { it is SupportMapFragment }
        // Collects every Button under the map fragment's view, nested groups included, in tree
        // order.
        fun markers(): List<Button> {
            val markers = ArrayList<Button>()
            fun collect(view: View) {
                if (view is Button) markers.add(view)
                if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(map.requireView())
            return markers
        }
        // The markers appear only after the chosen city's points arrive, so the wait polls the
        // whole view tree.
        Screens.awaitUntil { markers().any { it.text == "WAW01M" } }
        val locker = markers().first { it.text == "WAW01M" }
        locker.performClick()
        Screens.settle()
        // The tapped marker must select the point before the screen can return it.
        assertTrue(screen.requireViewById<View>(R.id.selectedPointCardView).isShown)

        screen.requireViewById<View>(R.id.selectDeliveryPointButton).performClick()
        // The select button sets the result at once, so no wait is needed before reading it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val point = shadowOf(screen).resultIntent.getParcelableExtra<DeliveryPointUI>(PickDeliveryPointActivity.DELIVERY_POINT_EXTRA)
        assertEquals("WAW01M", point?.name)
    }
}
