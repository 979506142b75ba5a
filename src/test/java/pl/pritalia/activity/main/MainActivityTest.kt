/*
 * Exercises the main screen, reached after log-in by following the splash screen through
 * TestAccounts.startFromSplash. The tab test selects bottom-bar items and the toolbar's profile
 * and app-icon buttons, checking the pager page each one sets. Seller-page tests open
 * ProductOwnerActivity for an offer published straight into the stub store and tap its heart. They
 * then check the store's favourite record or the heart's selected state. The category test walks
 * the vertical category tree down to a search results screen, and the conversations test seeds a
 * thread in the store and waits for its title.
 */
package pl.pritalia.activity.main

import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.productOwner.ProductOwnerActivity
import pl.pritalia.activity.productOwner.ProductOwnerViewModel
import pl.pritalia.activity.search.results.SearchResultsActivity
import pl.pritalia.activity_fragment.SearchVerticalCategoryFragment
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/**
 * The main screen's shell (its five tabs and toolbar) and the old tabs it hosts: vertical
 * categories, conversations and the profile.
 */
@RunWith(AppTestRunner::class)
class MainActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `the bottom bar and the toolbar switch the five tabs`() {
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash() as MainActivity
        val navigation = main.requireViewById<BottomNavigationView>(R.id.bnNavigation)
        val pager = main.requireViewById<ViewPager>(R.id.vpPager)

        // Pages 1 to 3 belong to these bottom-bar items; page 4 and page 0 are then reached
        // through the toolbar's profile button and app icon.
        for ((item, page) in listOf(R.id.main_buy to 1, R.id.main_announcements to 2, R.id.main_conversations to 3)) {
            navigation.selectedItemId = item
            Screens.settle(500)
            assertEquals(page, pager.currentItem)
        }
        main.requireViewById<View>(R.id.btProfile).performClick()
        Screens.settle(500)
        assertEquals(4, pager.currentItem)
        main.requireViewById<View>(R.id.ivAppIcon).performClick()
        Screens.settle(500)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun `the seller page's profile button opens the main screen on the profile tab`() {
        TestAccounts.logIn(stubServer)
        // Launching and awaiting the splash screen's next screen runs the app's start-up; that
        // next screen itself is not used.
        Screens.launch()
        Screens.awaitStartedActivity()
        val seller = stubServer.store.userByLogin(TestAccounts.create(stubServer))!!
        val sellerPage = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), ProductOwnerActivity::class.java).putExtra("USER_ID", seller.id.toLong())
        ).get()
        sellerPage.requireViewById<View>(R.id.profileButton).performClick()

        // The profile button only records an intent to start, so the test starts that intent
        // itself and checks it lands on page 4.
        val main = Screens.start(Screens.awaitStartedActivity()!!).get().also { Screens.settle(500) }
        assertEquals(4, main.requireViewById<ViewPager>(R.id.vpPager).currentItem)
    }

    @Test
    fun `a second tap on an offer's heart on the seller page takes it out of the favourites`() {
        val buyer = stubServer.store.userByLogin(TestAccounts.logIn(stubServer))!!
        TestAccounts.startFromSplash()
        val offer = TestAccounts.publishedOffer(stubServer, TestAccounts.create(stubServer))
        val (sellerPage, list) = openSellerPage(offer)
        // A local function, so each check reads the store anew under its lock.
        fun favourite() = synchronized(stubServer.store) { stubServer.store.isFavourite(buyer, offer) }

        val viewModel = ViewModelProvider(sellerPage)[ProductOwnerViewModel::class.java]

        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.ivFavouriteIcon).performClick()
        // The store and the view model's first item must both show the favourite before the second
        // tap, so that tap removes a saved favourite instead of racing the first request.
        Screens.awaitUntil { favourite() && viewModel.state.value.items[0].isSelected }
        assertTrue(favourite())
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.ivFavouriteIcon).performClick()
        Screens.awaitUntil { !favourite() }
        assertTrue(!favourite())
    }

    @Test
    fun `a tap on an offer's heart on the seller page by a logged-out user leaves it unmarked`() {
        Screens.launch()
        Screens.awaitStartedActivity()
        val offer = TestAccounts.publishedOffer(stubServer, TestAccounts.create(stubServer))
        val list = openSellerPage(offer).second
        val heart = list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.ivFavouriteIcon)

        // Only the register dialog shows; nothing is saved.
        heart.performClick()
        Screens.settle(500)
        assertFalse(heart.isSelected)
    }

    @Test
    fun `the vertical categories tab walks the server's categories down and up to the search results`() {
        TestAccounts.logIn(stubServer)
        val main = TestAccounts.startFromSplash() as MainActivity
        val viewModel = ViewModelProvider(main)[MainViewModel::class.java]
        // The list is kept so that the wait below can tell, by reference, when the tab switch has
        // replaced it with a newly read one.
        val buyList = viewModel.buyCategoryList.value
        main.requireViewById<BottomNavigationView>(R.id.bnNavigation).selectedItemId = R.id.main_announcements
        val tab = main.supportFragmentManager.fragments.first { it is SearchVerticalCategoryFragment }.requireView() as ViewGroup
        val list = tab.requireViewById<RecyclerView>(R.id.rvList)
        // The lists are read in the background; a list takes taps once the job that read it has ended. The switch of tab
        // also reads the buy categories anew, in a job that cancels a tap's job begun before it, so the test waits for it.
        Screens.awaitUntil {
            (list.adapter?.itemCount ?: 0) > 0 && viewModel.buyCategoryList.value !== buyList && viewModel.isUserInteractionEnabled.value == true
        }
        assertTrue("no categories shown", (list.adapter?.itemCount ?: 0) > 0)

        // The first category goes one level down; a tap on the chosen-category row above the list goes back up.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chosen = tab.requireViewById<View>(R.id.chosenCategory)
        Screens.awaitUntil { chosen.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, chosen.visibility)
        tab.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tab.layout(0, 0, 1080, 1920)
        // The row's bounds are turned into the tab's coordinates so that a down and an up at its
        // centre go through the tab's touch dispatch, as a finger tap would, instead of a
        // performClick on the row.
        val row = Rect().also { chosen.getDrawingRect(it); tab.offsetDescendantRectToMyCoords(chosen, it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.exactCenterX(), row.exactCenterY(), 0))
        // The row hides before the upper level's list is read.
        Screens.awaitUntil { chosen.visibility == View.GONE && viewModel.isUserInteractionEnabled.value == true }
        assertEquals(View.GONE, chosen.visibility)

        // Tapping categories goes down the tree until a leaf opens the search results.
        var opened: Intent? = null
        // Up to four levels are tried, each turn waiting up to three seconds for a started screen;
        // once one has started, the remaining turns do nothing.
        repeat(4) {
            if (opened != null) return@repeat
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
            opened = Screens.awaitStartedActivity(3_000)
        }
        // If no leaf was reached within four taps, opened stays null and this fails.
        assertEquals(SearchResultsActivity::class.java.name, opened?.component?.className)
        // No announcement is in that category: the results say so.
        val results = Screens.start(opened!!).get()
        Screens.awaitUntil { Screens.texts(results).contains(results.getString(R.string.empty_list_search)) }
        assertTrue(Screens.texts(results).contains(results.getString(R.string.empty_list_search)))
    }

    @Test
    fun `the conversations tab lists the user's threads from the server`() {
        val email = TestAccounts.logIn(stubServer)
        val me = stubServer.store.userByLogin(email)!!
        val other = stubServer.store.userByLogin(TestAccounts.create(stubServer))!!
        // The thread and the other user's message are put in the store under its lock before the
        // main screen starts.
        synchronized(stubServer.store) {
            // The thread's members are both users, so it belongs to the logged-in user's list as
            // well.
            val thread = stubServer.store.threadFor("Rozmowa o wózku", setOf(me.id, other.id))
            stubServer.store.send(thread, other, "Czy wózek jest dostępny?")
        }

        val main = TestAccounts.startFromSplash() as MainActivity
        main.requireViewById<BottomNavigationView>(R.id.bnNavigation).selectedItemId = R.id.main_conversations
        Screens.awaitUntil { Screens.texts(main).any { it.contains("Rozmowa o wózku") } }
        assertTrue(Screens.texts(main).any { it.contains("Rozmowa o wózku") })
    }

    /** Opens [offer]'s seller page and lays out its list once the offers are in. */
    private fun openSellerPage(offer: Store.Offer): Pair<ProductOwnerActivity, RecyclerView> {
        // The seller is chosen by the offer's owner id, passed as a Long under the "USER_ID" key.
        val sellerPage = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), ProductOwnerActivity::class.java).putExtra("USER_ID", offer.ownerId.toLong())
        ).get() as ProductOwnerActivity
        val list = sellerPage.requireViewById<RecyclerView>(R.id.productsRecyclerView)
        // Layout comes only after the offers are in, so their rows get view holders that callers
        // then look up at position 0.
        Screens.awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return sellerPage to list
    }
}
