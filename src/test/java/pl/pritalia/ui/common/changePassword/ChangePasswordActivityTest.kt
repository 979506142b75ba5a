/*
 * Drives the change-password screen through its Compose labels against a stub server shared by the
 * whole class, and checks the user record on the server rather than the screen. Each test creates
 * a user, starts the screen, lets it settle and fills the three labelled fields through fill. A
 * change is confirmed by polling the stored password under the store's lock. A confirmation that
 * differs is confirmed by the change button staying disabled while the password stays at
 * "Haslo123!".
 */
package pl.pritalia.ui.common.changePassword

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** The new change-password screen: the password changes on the server; a confirmation that differs is refused. */
@RunWith(AppTestRunner::class)
class ChangePasswordActivityTest {
    companion object {
        /**
         * As a class rule, one stub server and its store serve all three tests, so each test makes
         * its own user instead of relying on an empty store.
         */
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Fields are found by the text of their resource labels, and settle runs once after all three
     * are typed, so the button's state reflects the whole form.
     */
    private fun fill(old: String, new: String, confirmation: String) {
        ComposeWindows.typeInto(context.getString(R.string.activity_change_password_old_password_label), old)
        ComposeWindows.typeInto(context.getString(R.string.activity_change_password_new_password_label), new)
        ComposeWindows.typeInto(context.getString(R.string.activity_change_password_new_password_confirmation_label), confirmation)
        ComposeWindows.settle()
    }

    @Test
    fun changesPassword() {
        val user = Fixtures.user(stubServer)
        val activity = ComposeWindows.start(ChangePasswordActivity.createIntent(context)).get()
        ComposeWindows.settle()
        fill("Haslo123!", "NoweHaslo456!", "NoweHaslo456!")
        ComposeWindows.click(context.getString(R.string.activity_change_password_change))
        // The store is read under its own lock because the server side may write it concurrently.
        // Polling for up to 20 s gives the request time to finish before the assertion.
        ComposeWindows.until(20_000) { synchronized(stubServer.store) { user.password } == "NoweHaslo456!" }
        assertEquals("NoweHaslo456!", user.password)
        // the screen closes 4 s of its clock after the change, once its message has shown; a loaded machine moves the clock slowly
        ComposeWindows.until(20_000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changesPasswordAfterTheOldOneWasClearedAndTypedAgain() {
        val user = Fixtures.user(stubServer)
        ComposeWindows.start(ChangePasswordActivity.createIntent(context))
        ComposeWindows.settle()
        val oldLabel = context.getString(R.string.activity_change_password_old_password_label)
        ComposeWindows.typeInto(oldLabel, "Haslo")
        // Typing an empty string clears a partial entry in the old-password field; fill then types
        // the full value, and the change must still go through.
        ComposeWindows.typeInto(oldLabel, "")
        fill("Haslo123!", "NoweHaslo789!", "NoweHaslo789!")
        ComposeWindows.click(context.getString(R.string.activity_change_password_change))
        ComposeWindows.until(20_000) { synchronized(stubServer.store) { user.password } == "NoweHaslo789!" }
        assertEquals("NoweHaslo789!", user.password)
    }

    @Test
    fun refusesDifferentConfirmation() {
        val user = Fixtures.user(stubServer)
        ComposeWindows.start(ChangePasswordActivity.createIntent(context))
        ComposeWindows.settle()
        fill("Haslo123!", "NoweHaslo456!", "InneHaslo789!")
        // The refusal is the button being disabled; no click is attempted.
        assertFalse(ComposeWindows.isEnabled(context.getString(R.string.activity_change_password_change)))
        // "Haslo123!" is the password the fixture starts with, so an unchanged record shows
        // nothing was sent.
        assertEquals("Haslo123!", user.password)
    }
}
