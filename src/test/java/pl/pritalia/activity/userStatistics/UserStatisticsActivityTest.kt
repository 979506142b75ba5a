/*
 * Publishes two offers for the logged-in user, marks both sold in the stub server's store and
 * opens the statistics screen. The test then waits until the sold counter reads 2. That counter is
 * reached by nesting: the sale section, its second item, and then that item's count text.
 */
package pl.pritalia.activity.userStatistics

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.Gender
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The old statistics screen shows the user's sales counted by the server. */
@RunWith(AppTestRunner::class)
class UserStatisticsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `the sold offers of the user are counted`() {
        val email = TestAccounts.logIn(stubServer)
        // The status is set directly on the store's offer, so the server counts it as sold without
        // any sale taking place through the app.
        TestAccounts.publishedOffer(stubServer, email).status = Store.SOLD
        TestAccounts.publishedOffer(stubServer, email, name = "Kojec").status = Store.SOLD
        val main = TestAccounts.startFromSplash()

        val statistics = Screens.start(Intent(main, UserStatisticsActivity::class.java).putExtra(Extras.GENDER, Gender.NOT_SELECTED)).get()
        val soldCount = statistics.requireViewById<View>(R.id.sectionSale)
            .requireViewById<View>(R.id.item2).requireViewById<TextView>(R.id.tvContentCount)
        // the statistics come from the server in the background, which a loaded machine answers late
        Screens.awaitUntil { soldCount.text.toString() == "2" }
        // The assertion repeats the wait's condition, so a wait that ends without the count having
        // reached 2 still fails the test here.
        assertEquals("2", soldCount.text.toString())
    }
}
