/*
 * Drives the search results screen and the filter, sort and location screens it opens, all against
 * the stub server. Names get a stamp, System.nanoTime modulo 100 000, so a test can find its own
 * rows among rows left by other tests in the class. A screen opened by a button is started from
 * the intent the search screen recorded. Once awaitResult sees RESULT_OK, that screen's result is
 * handed back by hand through receiveResult. tap finds a row in a RecyclerView by its text and
 * clicks it. The checks read all the texts on screen and poll, because pages load in the
 * background.
 */
package pl.pritalia.activity.search.results

import android.app.Activity
import android.content.Intent
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity.search.filterAttributes.SearchFilterAttributesActivity
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.adapter.AnnouncementRecyclerAdapter
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import java.io.File
import java.time.Duration

/** The old search, opened from the main screen's search field, filtered by a phrase. */
@RunWith(AppTestRunner::class)
class SearchResultsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `the search lists the server's offers and narrows them to a phrase`() {
        val seller = TestAccounts.create(stubServer)
        // The modulo keeps the suffix to at most five digits; for example, 1234567890123 % 100000
        // gives 90123.
        val stamp = System.nanoTime() % 100_000
        TestAccounts.publishedOffer(stubServer, seller, name = "Rowerek biegowy $stamp")
        TestAccounts.publishedOffer(stubServer, seller, name = "Kocyk polarowy $stamp")
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()

        main.requireViewById<View>(R.id.rlSearchFieldContainer).performClick()
        val intent = Screens.awaitStartedActivity()
        assertEquals(SearchResultsActivity::class.java.name, intent?.component?.className)
        // The search field's click only records an intent, so the results screen runs once it is
        // started here.
        val search = Screens.start(intent!!).get()
        // the first page comes from the server in the background, which a loaded machine answers late
        Screens.awaitUntil { Screens.texts(search).any { it.contains("Kocyk polarowy $stamp") } }
        assertTrue(Screens.texts(search).any { it.contains("Kocyk polarowy $stamp") })

        search.requireViewById<EditText>(R.id.actSearch).setText("rowerek")
        // The phrase is given 500 ms to settle in the field before Enter is sent.
        Screens.settle(500)
        // the keyboard's Enter key sets the phrase
        search.requireViewById<EditText>(R.id.actSearch).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // the old list is emptied first, so this waits for the new page too
        Screens.awaitUntil(15_000) {
            // Both halves are needed: an emptied list would pass the none check alone, so the
            // matching offer must also have arrived.
            Screens.texts(search).let { shown -> shown.none { it.contains("Kocyk polarowy $stamp") } && shown.any { it.contains("Rowerek biegowy $stamp") } }
        }
        val texts = Screens.texts(search)
        assertTrue(texts.any { it.contains("Rowerek biegowy $stamp") })
        assertFalse(texts.any { it.contains("Kocyk polarowy $stamp") })
    }

    @Test
    fun `a value ticked in the filters narrows the results to the offers that have it`() {
        val seller = TestAccounts.create(stubServer)
        val stamp = System.nanoTime() % 100_000
        // two Klocki offers, "Nowy" and "Używany" under the toys' "Stan" attribute
        for ((name, value) in listOf("Klocki nowe $stamp" to 5, "Klocki używane $stamp" to 6)) {
            // apply sets the category and attribute values on the store's offer after publishing
            // it, before the app reads it; each offer gets exactly one value.
            TestAccounts.publishedOffer(stubServer, seller, name = name).apply { categoryId = 21; attributes = linkedMapOf(2 to listOf(value)) }
        }
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()
        main.requireViewById<View>(R.id.rlSearchFieldContainer).performClick()
        val search = Screens.start(Screens.awaitStartedActivity()!!).get()
        Screens.settle()

        search.requireViewById<View>(R.id.btFilters).performClick()
        val filterIntent = Screens.awaitStartedActivity()!!
        // The same filter intent object is kept so the filters' result can later be paired with
        // the request that opened them.
        val filter = Screens.start(filterIntent).get()
        // The category field is a nested view, so its clickable llMain is looked up inside
        // R.id.category.
        filter.requireViewById<View>(R.id.category).requireViewById<View>(R.id.llMain).performClick()
        val pickIntent = Screens.awaitStartedActivity()!!
        val picker = Screens.start(pickIntent).get()
        Screens.settle()
        tap(picker.requireViewById(R.id.rvList), "Zabawki")
        // The picker lists Zabawki first; tapping it brings up its children, and picking Klocki
        // ends the picker with a result.
        tap(picker.requireViewById(R.id.rvList), "Klocki")
        awaitResult(picker)
        // The picker and the filters screen run as separate activities here, so the picker's
        // result code and data are passed to the filters screen by hand, matched by the intent it
        // was started with.
        shadowOf(filter).receiveResult(pickIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Screens.settle()
        // The attribute values show only once the category is set; tap clicks Nowy's radio button
        // itself.
        tap(filter.requireViewById(R.id.rvList), "Nowy")
        filter.requireViewById<View>(R.id.btAccept).performClick()
        awaitResult(filter)
        // accepting the filters alone shows the results they ask for
        shadowOf(search).receiveResult(filterIntent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)

        // The other offer has to disappear and the matching one appear, within the 15-second limit
        // given here.
        Screens.awaitUntil(15_000) {
            Screens.texts(search).let { shown -> shown.none { it.contains("Klocki używane $stamp") } && shown.any { it.contains("Klocki nowe $stamp") } }
        }
        val texts = Screens.texts(search)
        assertTrue(texts.toString(), texts.any { it.contains("Klocki nowe $stamp") })
        assertFalse(texts.any { it.contains("Klocki używane $stamp") })
    }

    @Test
    fun `a sort order chosen for the announcements lists them again from the first page`() {
        val store = stubServer.store
        val stamp = System.nanoTime() % 100_000
        val owner = store.register("owner$stamp@example.com", "owner$stamp", "Secret#12", false)!!
        synchronized(store) {
            // The announcement is added straight into the store under its lock, with a fresh id
            // from nextId and the first category's id.
            store.announcements.add(Store.Announcement(store.nextId(), owner.id, store.categories().first().getInt("id")).apply { title = "Oddam rowerek $stamp" })
        }
        val search = openAnnouncementSearch()
        Screens.awaitUntil { Screens.texts(search).any { it.contains("Oddam rowerek $stamp") } }
        assertTrue(Screens.texts(search).any { it.contains("Oddam rowerek $stamp") })

        search.requireViewById<View>(R.id.btSort).performClick()
        val sortIntent = Screens.awaitStartedActivity()!!
        val sort = Screens.start(sortIntent).get()
        sort.requireViewById<View>(R.id.rbDateCreatedAscending).performClick()
        sort.requireViewById<View>(R.id.btAccept).performClick()
        awaitResult(sort)
        // The sort choice goes back to the search screen under the sort intent, which makes the
        // search screen list from its first page again.
        shadowOf(search).receiveResult(sortIntent, shadowOf(sort).resultCode, shadowOf(sort).resultIntent)
        // the list is emptied first, then the first page comes again
        Screens.settle()
        Screens.awaitUntil(15_000) { Screens.texts(search).any { it.contains("Oddam rowerek $stamp") } }
        assertTrue(Screens.texts(search).any { it.contains("Oddam rowerek $stamp") })
    }

    @Test
    fun `text typed in the filters' province field leaves the picked province's cities`() {
        TestAccounts.logIn(stubServer)
        // The filter screen is started on its own here, with no search screen behind it.
        val filter = Screens.start(Intent(ApplicationProvider.getApplicationContext(), SearchFilterAttributesActivity::class.java)).get()
        val provinces = filter.requireViewById<AutoCompleteTextView>(R.id.actVoivodeship)
        val cities = filter.requireViewById<AutoCompleteTextView>(R.id.actCity)
        // Collects the city names the city field's adapter holds at this moment, skipping items
        // that are not LocationCity.
        fun cityNames() = (0 until cities.adapter.count).mapNotNull { (cities.adapter.getItem(it) as? LocationCity)?.name }
        // The test expects exactly two provinces from the server before it picks one.
        Screens.awaitUntil { provinces.adapter.count == 2 }
        val mazowieckie = (0 until provinces.adapter.count).first { (provinces.adapter.getItem(it) as? LocationProvince)?.name == "mazowieckie" }
        // The province is picked by clicking its row view from the adapter, as in the drop-down;
        // the parent is passed only so the row can be inflated.
        provinces.adapter.getView(mazowieckie, null, provinces.parent as ViewGroup).performClick()
        Screens.awaitUntil { cityNames().contains("Warszawa") }

        // Typing over the province field after a pick must leave the city list as it was.
        provinces.setText("mało")
        Screens.settle(500)

        // The cities keep their order and stay those of the picked province.
        assertEquals(listOf("Radom", "Warszawa"), cityNames())
    }

    @Test
    fun `a platform banner among the found announcements shows its picture`() {
        val store = stubServer.store
        val stamp = System.nanoTime() % 100_000
        val owner = store.register("banner$stamp@example.com", "banner$stamp", "Secret#12", false)!!
        synchronized(store) {
            // Six announcements are seeded so the results hold several ordinary rows besides the
            // banner.
            repeat(6) { store.announcements.add(Store.Announcement(store.nextId(), owner.id, store.categories().first().getInt("id")).apply { title = "Oddam klocki $stamp $it" }) }
        }
        // The server's banner gets a picture on the device: PicassoLoader asks for https, which the stand-in server does not speak.
        val picture = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "banner.png")
        // An 8×8 PNG in the app's cache directory gives the banner a local file to load.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The seed's first advertisement gets this file's path, so the banner the server sends
        // points at it.
        synchronized(store) { store.seed.array("advertisements").first().put("imagePath", picture.absolutePath) }
        val search = openAnnouncementSearch()
        val list = search.requireViewById<RecyclerView>(R.id.rvList)
        // Gives the first position whose view type equals the platform banner's ordinal, or null
        // while no banner has loaded.
        fun banner() = (0 until (list.adapter?.itemCount ?: 0)).firstOrNull {
            list.adapter!!.getItemViewType(it) == AnnouncementRecyclerAdapter.Companion.Type.PLATFORM_BANNER_AD.ordinal
        }
        Screens.awaitUntil { banner() != null }
        val position = banner()!!

        // Picasso fits the picture to the laid-out row and hands finished loads on in batches 200 ms apart.
        list.scrollToPosition(position)
        fun image() = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.ivImage)
        // The loop moves the main looper 250 ms forward and sleeps 50 ms of real time so the
        // background decode can finish. It stops once a bitmap is shown or ten seconds of wall
        // time have passed, and the assertion after it fails if time ran out.
        val end = System.currentTimeMillis() + 10_000
        while (image()?.drawable !is BitmapDrawable && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        assertTrue(image()?.drawable is BitmapDrawable)
    }

    /** Logs in, opens the main screen's announcements tab and its search field's results. */
    private fun openAnnouncementSearch(): Activity {
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash()
        // outside the start and buy tabs the search field searches announcements
        main.requireViewById<BottomNavigationView>(R.id.bnNavigation).selectedItemId = R.id.main_announcements
        Screens.settle()
        main.requireViewById<View>(R.id.rlSearchFieldContainer).performClick()
        return Screens.start(Screens.awaitStartedActivity()!!).get()
    }

    /** Lets [screen]'s background job end it with its result, which a loaded machine runs late. */
    private fun awaitResult(screen: Activity) {
        // Only the result code is checked; the result intent is passed on unread.
        Screens.awaitUntil { shadowOf(screen).resultCode == Activity.RESULT_OK }
    }

    /** Scrolls the list to the first row that shows [text] and clicks it (a radio button: the button). */
    private fun tap(list: RecyclerView, text: String) {
        // A depth-first search for a TextView whose whole text equals text; the first match in
        // child order wins.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        fun shownRow(): View? {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                // Holders are bound only for rows that are laid out, so each position is scrolled
                // to and then measured and laid out at a fixed 1080 by 1920 size. Rows that are
                // not bound, or that do not show the text, are skipped.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
                val shown = find(row) ?: continue
                // A compound button is returned itself, so the click toggles it; any other match
                // returns the whole row.
                return if (shown is CompoundButton) shown else row
            }
            return null
        }
        // the rows come from a background job (the server's answer or the database), which a loaded machine runs late
        var target: View? = null
        // target is assigned inside the wait's lambda, so the view found on the last try is still
        // there afterwards to be clicked.
        Screens.awaitUntil { target = shownRow(); target != null }
        (target ?: error("no row shows \"$text\"")).performClick()
        Screens.settle()
    }
}
