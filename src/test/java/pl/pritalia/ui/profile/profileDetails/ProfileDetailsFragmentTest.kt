/*
 * Opens the profile details for a user whose server profile is filled in. It edits fields on the
 * screen and reads the stub server's profile JSON to see what the save sent. One test changes the
 * first name and picks another city; the other types a one-letter name and expects the too-short
 * error, with the stored name unchanged. openWithFullProfile fills the profile before the app
 * opens, so the screen loads those values on start.
 */
package pl.pritalia.ui.profile.profileDetails

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows
import pl.pritalia.ui.Fixtures

/** The profile details save the account's data (city from the picker). */
@RunWith(AppTestRunner::class)
class ProfileDetailsFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** A logged-in user whose profile holds every field the save checks, in Warszawa; the app opened on it. */
    private fun openWithFullProfile(): Store.User {
        val user = Fixtures.user(stubServer)
        // The chained put calls fill the server's profile before openApp; province and city are
        // both id 1.
        user.profile.put("firstName", "Anna").put("lastName", "Nowak").put("phone", "600100200")
            .put("bankAccount", "12345678901234567890123456").put("street", "Lipowa 1")
            .put("province", 1).put("city", 1).put("postCode", "00-001")
        Fixtures.openApp()
        // Waiting for the email makes sure the profile loaded before its fields are typed into.
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(user.email))
        return user
    }

    @Test
    fun savesChangedNameAndPickedCity() {
        val user = openWithFullProfile()
        // typeInto finds the field by its common_name label.
        ComposeWindows.typeInto(context.getString(R.string.common_name), "Joanna")
        ComposeWindows.click(context.getString(R.string.common_city))
        // Radom is an entry of the picker that the city label's tap opens.
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Radom"))
        ComposeWindows.click("Radom")
        ComposeWindows.click(context.getString(R.string.common_save))

        // The save is checked on the server's copy of the profile, polled until firstName matches;
        // on failure the message prints the whole profile.
        assertTrue(user.profile.toString(), ComposeWindows.until { user.profile.optString("firstName") == "Joanna" })
        // Radom is stored as city 2, replacing the preset 1.
        assertEquals(2, user.profile.getInt("city"))
    }

    @Test
    fun refusesTooShortFirstName() {
        val user = openWithFullProfile()
        ComposeWindows.typeInto(context.getString(R.string.common_name), "J")
        ComposeWindows.click(context.getString(R.string.common_save))

        // The message is formatted with 2, the length one letter falls below.
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await(context.getString(R.string.error_input_too_short, 2)))
        // getString requires the field to still exist and to hold the preset name.
        assertEquals("Anna", user.profile.getString("firstName"))
    }
}
