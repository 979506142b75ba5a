/*
 * Checks that an offer's owner can withdraw it from sale and publish it again from the owner's
 * details screen, with the stub server's store as the record of the offer's status. The logged-in
 * user publishes the offer, so opening it shows the owner's view. Each of the two buttons opens a
 * confirmation dialog, which confirm accepts. The test then waits on the screen or the store
 * before it checks the status.
 */
package pl.pritalia.activity.productOffer.owner

import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The owner's view of an offer withdraws it from sale and puts it back, each after a confirmation. */
@RunWith(AppTestRunner::class)
class ProductOfferDetailsOwnerActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * Presses the positive button of the dialog shown most recently, so it has to run right after
     * the click that opens the dialog; the cast fails if that dialog is not an AppCompat
     * AlertDialog.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun `the owner withdraws the offer and publishes it again`() {
        val email = TestAccounts.logIn(stubServer)
        val offer = TestAccounts.publishedOffer(stubServer, email)
        val screen = TestAccounts.openOffer(TestAccounts.startFromSplash(), offer.id)

        screen.requireViewById<View>(R.id.btWithdraw).performClick()
        confirm()
        // Once the server has withdrawn it, the screen offers to publish it again.
        val rePublish = screen.requireViewById<View>(R.id.btRePublish)
        Screens.awaitUntil { rePublish.visibility == View.VISIBLE }
        // The store is read only after the button became visible, and the screen shows that button
        // after the server's answer, so by now the status must already be WITHDRAWN.
        assertEquals(Store.WITHDRAWN, stubServer.store.offer(offer.id)!!.status)

        rePublish.performClick()
        confirm()
        // Publishing again changes nothing on the screen that the test waits for, so it polls the
        // store's status instead.
        Screens.awaitUntil { stubServer.store.offer(offer.id)!!.status == Store.PUBLISHED }
        assertEquals(Store.PUBLISHED, stubServer.store.offer(offer.id)!!.status)
    }
}
