/*
 * Opens the app with a fresh logged-in user and waits for the profile to show its email. It then
 * taps log out or delete account, checks the confirmation message and confirms with yes. Each test
 * polls the stub server's user record (token null, or removed set) and checks that SessionManager
 * holds no auth token. The server is shared through the class rule, so each test makes its own
 * user.
 */
package pl.pritalia.ui.profile.profileDetails

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** Log out and delete account on the profile details end the session. */
@RunWith(AppTestRunner::class)
class ProfileAccountActionsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun logsOutOnceConfirmed() {
        val user = Fixtures.user(stubServer)
        Fixtures.openApp()
        // The email appearing marks the profile as loaded before its buttons are tapped.
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(user.email))

        ComposeWindows.click(context.getString(R.string.fragment_profile_details_log_out))
        // hasText has no wait: the confirmation is expected right after the click.
        assertTrue(ComposeWindows.hasText(context.getString(R.string.fragment_profile_details_logout_message)))
        ComposeWindows.click(context.getString(R.string.yes))
        // The server's record is checked first, then the local session below.
        assertTrue(ComposeWindows.until { user.token == null })
        // A new SessionManager is built only to read the stored token.
        assertNull(SessionManager(context).fetchAuthToken())
    }

    @Test
    fun deletesAccountOnceConfirmed() {
        val user = Fixtures.user(stubServer)
        Fixtures.openApp()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(user.email))

        ComposeWindows.click(context.getString(R.string.fragment_profile_details_delete_account))
        assertTrue(ComposeWindows.hasText(context.getString(R.string.fragment_profile_details_delete_account_message)))
        ComposeWindows.click(context.getString(R.string.yes))
        // Same steps as logging out, but the server flag checked is removed.
        assertTrue(ComposeWindows.until { user.removed })
        assertNull(SessionManager(context).fetchAuthToken())
    }
}
