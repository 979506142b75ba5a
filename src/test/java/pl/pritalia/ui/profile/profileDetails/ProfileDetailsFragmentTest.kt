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

/** F2 and A7: the profile details show the account; log out, once confirmed, ends the session. */
@RunWith(AppTestRunner::class)
class ProfileDetailsFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun showsAccountAndLogsOut() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val user = Fixtures.user(stubServer)
        Fixtures.openApp()
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.hasText(user.email))

        ComposeWindows.click(context.getString(R.string.fragment_profile_details_log_out))
        assertTrue(ComposeWindows.hasText(context.getString(R.string.fragment_profile_details_logout_message)))
        ComposeWindows.click(context.getString(R.string.yes).replaceFirstChar { it.uppercase() })
        assertNull(SessionManager(context).fetchAuthToken())
        assertNull(user.token)
    }
}
