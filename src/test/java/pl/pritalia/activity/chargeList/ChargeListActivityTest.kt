/*
 * Walks the payment path for a newly created announcement. It seeds the announcement into the stub
 * store, builds an AnnouncementItem from it, and starts the charge list with that item and the
 * create flag. Once the validity options load, it picks the option whose price starts with 5,00,
 * confirms with the screen's own choose button and expects the payment summary to be started. The
 * test then starts that recorded summary intent itself, waits for its pay button to be enabled,
 * clicks it, and expects the payment browser to open.
 */
package pl.pritalia.activity.chargeList

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.payment.browser.PaymentBrowserActivity
import pl.pritalia.activity.payment.summary.PaymentSummaryActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.stubserver.Store
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/**
 * The old charge list: a publication option of a new announcement is chosen, and the old
 * payment summary pays for it on the payment page.
 */
@RunWith(AppTestRunner::class)
class ChargeListActivityTest {
    /**
     * One stub server is shared by the class, so the owner gets a unique nanosecond-based name.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun choosesAPublicationOptionAndPaysForItOnThePaymentPage() {
        val store = stubServer.store
        val name = "c3-${System.nanoTime()}"
        val owner = store.register("$name@example.com", name, "Secret#12", false)!!
        val announcement = Store.Announcement(store.nextId(), owner.id, store.categories().first().getInt("id")).apply { title = "Oddam $name" }
        synchronized(store) { store.announcements.add(announcement) }
        TestAccounts.logIn(owner.email, "Secret#12")
        // Only the id, category, title, one true flag and the owner id are filled; every other
        // constructor argument is null or false.
        val item = AnnouncementItem(announcement.id.toLong(), announcement.categoryId.toLong(), announcement.title, null, null, true, owner.id.toLong(), false, null, null, null, null, null, null, null)

        val screen = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), ChargeListActivity::class.java)
                .putExtra(Extras.ANNOUNCEMENT, item)
                .putExtra(Extras.IS_ANNOUNCEMENT_CREATE, true)
        ).get()
        // rvList is looked up only inside the announcementValidity section, so it is that
        // section's list of options.
        val list = screen.findViewById<View>(R.id.announcementValidity).findViewById<RecyclerView>(R.id.rvList)
        Screens.awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The screen's own choose button (each option row has one of the same id as well).
        val choose = screen.findViewById<ViewGroup>(R.id.clMain).children.single { it.id == R.id.btChoose }
        // Nothing is chosen yet, so there is nothing to pay for.
        assertFalse(choose.isEnabled)

        // The 5 zł option; the free one publishes without a payment.
        val paid = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tvPrice).text.startsWith("5,00") }
        // Selects the option in that row with the row's own btChoose, which is distinct from the
        // screen-level button found above.
        paid.findViewById<View>(R.id.btChoose).performClick()
        // A short settle lets the selection reach the screen before the main choose button is
        // pressed.
        Screens.settle(200)
        choose.performClick()

        val summaryIntent = Screens.awaitStartedActivity()
        assertEquals(PaymentSummaryActivity::class.java.name, summaryIntent?.component?.className)

        // The recorded intent is started here so the path can continue on the summary screen.
        val summary = Screens.start(summaryIntent!!).get()
        val pay = summary.findViewById<View>(R.id.btPay)
        // Pay becomes enabled only after the summary is ready, so the click waits for it.
        Screens.awaitUntil { pay.isEnabled }
        pay.performClick()
        assertEquals(PaymentBrowserActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
    }
}
