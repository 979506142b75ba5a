/*
 * Opens the product category picker as a logged-in user and taps "Ubranka", then "Body", each on
 * the level the server returns, then reads the category the picker hands back. The local tap
 * helper lays the list out so its rows get view holders and finds the first row whose text
 * contains the name. It taps that row only once the view model allows interaction again, because a
 * tap made while a level is still loading could go to the old list. textOf joins the text of every
 * TextView in a row, so matching does not depend on the row's layout.
 */
package pl.pritalia.activity.pickCategory

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The old category picker walks the server's category tree down to a leaf and returns it. */
@RunWith(AppTestRunner::class)
class PickCategoryActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `a leaf category is picked through its parent`() {
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()
        val picker = Screens.start(Intent(main, PickCategoryActivity::class.java).putExtra(Extras.TYPE, CategoryType.PRODUCT)).get()
        val list = picker.requireViewById<RecyclerView>(R.id.rvList)
        // The same view model instance the activity uses, read for its isUserInteractionEnabled
        // flag.
        val viewModel = ViewModelProvider(picker as PickCategoryActivity)[PickCategoryViewModel::class.java]

        // Each level is read in the background; the list takes taps once the job that read it has ended.
        fun tap(name: String) {
            fun row(): Int? {
                // Without a measure and layout pass the RecyclerView binds no rows, and
                // findViewHolderForAdapterPosition returns null.
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                return (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { position ->
                    list.findViewHolderForAdapterPosition(position)?.itemView?.let { textOf(it).contains(name) } == true
                }
            }
            // Both conditions are needed: the row must be there, and the job that loaded it must
            // have ended.
            Screens.awaitUntil { row() != null && viewModel.isUserInteractionEnabled.value == true }
            list.findViewHolderForAdapterPosition(row()!!)!!.itemView.performClick()
        }
        tap("Ubranka")
        tap("Body")
        // Tapping a leaf finishes the picker with RESULT_OK asynchronously, hence the wait before
        // reading the result.
        Screens.awaitUntil { shadowOf(picker).resultCode == Activity.RESULT_OK }

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra(Extras.OBJECT) as CategoryItem
        // "Body" under "Ubranka" is the server's category with id 11.
        assertEquals(11L, picked.id)
    }

    /**
     * Walks the view tree depth first. A TextView gives its text, a ViewGroup gives its children's
     * texts joined by spaces, and any other view gives nothing.
     */
    private fun textOf(view: android.view.View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { textOf(view.getChildAt(it)) }
        else -> ""
    }
}
