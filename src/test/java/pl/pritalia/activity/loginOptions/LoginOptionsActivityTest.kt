/*
 * Covers the log-in options screen and a token refresh. With REGISTER false the e-mail button must
 * open LoginActivity, and with it true RegisterActivity; the Google button must not be visible.
 * The second test logs an account in, then clears its token in the stub store so the refresh is
 * refused. It reads the last store log entry with message "refreshTAG" to check that the old token
 * is masked.
 */
package pl.pritalia.activity.loginOptions

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.login.LoginActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity.register.RegisterActivity
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.repository.AccountRepository
import pl.pritalia.util.SecretKeyProvider.API.Fields

/** The log-in options; Google sign-in is not available here, the e-mail way leads on. */
@RunWith(AppTestRunner::class)
class LoginOptionsActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * The same e-mail button routes differently depending only on this boolean extra.
     */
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

    @Test
    fun aRefusedTokenRefreshReportsItWithoutTheTokens() {
        val store = stubServer.store
        val user = store.userByLogin(TestAccounts.logIn(stubServer))!!
        val token = user.token!!
        // The server has ended the session, so it refuses the refresh.
        synchronized(store) { user.token = null }

        // runBlocking on the IO dispatcher runs the repository call off the test thread and waits
        // for its result, whose success flag must be false.
        assertFalse(runBlocking(Dispatchers.IO) { AccountRepository(ApplicationProvider.getApplicationContext()).refresh() }.success)

        val details = synchronized(store) { store.logs.last { it[Fields.message()] == "refreshTAG" } }[Fields.details()]!!
        assertFalse(details.contains(token))
        // The details must show the mobile-token field with its value replaced by three asterisks,
        // never the token itself.
        assertTrue(details.contains("${Fields.mobileToken()} -> ***"))
    }
}
