/*
 * Tests the password change screen against the stub server. One helper registers a unique user
 * whose login is the e-mail's local part, logs in and starts the screen; another fills the old,
 * new and repeated passwords and clicks the button. The success case waits for the screen to
 * finish with RESULT_OK and checks the new password in the store. The weak-password case expects
 * an error on the new-password field and an unchanged stored password.
 */
package pl.pritalia.activity.changePassword

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The old change-password screen changes the logged-in user's password. */
@RunWith(AppTestRunner::class)
class ChangePasswordActivityTest {
    /**
     * One stub server is shared by both tests, so each registers its own unique e-mail.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun loggedInScreen(email: String): ChangePasswordActivity {
        // The login is the part of the e-mail before '@'; the forced nullable result stops the
        // test if registration fails.
        stubServer.store.register(email, email.substringBefore('@'), "Secret#12", false)!!
        TestAccounts.logIn(email, "Secret#12")
        return Screens.start(Intent(ApplicationProvider.getApplicationContext(), ChangePasswordActivity::class.java)).get() as ChangePasswordActivity
    }

    private fun fillIn(screen: Activity, old: String, new: String, repeat: String) {
        screen.findViewById<EditText>(R.id.tieOldPassword).setText(old)
        screen.findViewById<EditText>(R.id.tieNewPassword).setText(new)
        screen.findViewById<EditText>(R.id.tieNewPasswordRepeat).setText(repeat)
        screen.findViewById<View>(R.id.btChangePassword).performClick()
    }

    @Test
    fun changesThePassword() {
        val email = "a6-${System.nanoTime()}@example.com"
        val screen = loggedInScreen(email)

        fillIn(screen, "Secret#12", "Better#34", "Better#34")
        // Finishing the screen is the success signal, and up to 15 seconds are allowed for it.
        Screens.awaitUntil(15_000) { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Better#34", stubServer.store.userByLogin(email)!!.password)
    }

    @Test
    fun refusesANewPasswordWithoutASpecialCharacter() {
        val email = "a6-weak-${System.nanoTime()}@example.com"
        val screen = loggedInScreen(email)

        // Better34 differs from the accepted Better#34 only by the missing #, so the
        // special-character rule is the only one that fails.
        fillIn(screen, "Secret#12", "Better34", "Better34")
        // A fixed one-second settle is used because success here means nothing changes, so there
        // is no state to wait for.
        Screens.settle(1_000)

        assertTrue(screen.findViewById<TextInputLayout>(R.id.tilNewPassword).isErrorEnabled)
        assertEquals("Secret#12", stubServer.store.userByLogin(email)!!.password)
    }
}
