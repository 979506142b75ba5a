/*
 * Walks the welcome screen's three buttons in one activity. Register must open the log-in options
 * with REGISTER true. Feeding that request a successful result carrying AFTER_REGISTER and an
 * e-mail must start LoginActivity with both extras. Log in must open the log-in options with
 * REGISTER false, and the no-register button must open MainActivity.
 */
package pl.pritalia.activity.loginOrRegister

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.login.LoginActivity
import pl.pritalia.activity.loginOptions.LoginOptionsActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The welcome screen leads to registration, to logging in, or into the app without an account. */
@RunWith(AppTestRunner::class)
class LoginOrRegisterActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun registerThenLogInOrGoOnWithoutAnAccount() {
        val screen = Screens.start(Intent(ApplicationProvider.getApplicationContext(), LoginOrRegisterActivity::class.java)).get()

        screen.findViewById<View>(R.id.btRegister).performClick()
        val register = Screens.awaitStartedActivity()!!
        assertEquals(LoginOptionsActivity::class.java.name, register.component?.className)
        // The default false means the extra must be present and true for this to pass.
        assertTrue(register.getBooleanExtra(Extras.REGISTER, false))

        // A finished registration goes on to the log-in form with the new account's e-mail.
        shadowOf(screen).receiveResult(register, Activity.RESULT_OK, Intent().putExtra(Extras.AFTER_REGISTER, true).putExtra(Extras.EMAIL, "a1@example.com"))
        val login = Screens.awaitStartedActivity()!!
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra(Extras.AFTER_REGISTER, false))
        assertEquals("a1@example.com", login.getStringExtra(Extras.EMAIL))

        screen.findViewById<View>(R.id.btLogin).performClick()
        val logIn = Screens.awaitStartedActivity()!!
        assertEquals(LoginOptionsActivity::class.java.name, logIn.component?.className)
        // The default here is true, so a missing extra fails the assertion instead of passing by
        // default.
        assertFalse(logIn.getBooleanExtra(Extras.REGISTER, true))

        screen.findViewById<View>(R.id.noRegisterButton).performClick()
        assertEquals(MainActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
    }
}
