package pl.pritalia.activity.loginOptions

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.login.LoginActivity
import pl.pritalia.activity.register.RegisterActivity
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.data.constants.Extras

/** The log-in options; Google sign-in is not available here, the e-mail way leads on. */
@RunWith(AppTestRunner::class)
class LoginOptionsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun open(register: Boolean) = Screens.start(
        Intent(ApplicationProvider.getApplicationContext(), LoginOptionsActivity::class.java).putExtra(Extras.REGISTER, register)
    ).get()

    @Test
    fun theEMailWayLeadsToLogInOrToRegistration() {
        val logIn = open(register = false)
        Screens.settle(500)
        // Without Google Play services there is no Google sign-in to offer.
        assertNotEquals(View.VISIBLE, logIn.findViewById<View>(R.id.btGoogle).visibility)

        logIn.findViewById<View>(R.id.btLoginWithEmail).performClick()
        assertEquals(LoginActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)

        open(register = true).findViewById<View>(R.id.btLoginWithEmail).performClick()
        assertEquals(RegisterActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
    }
}
