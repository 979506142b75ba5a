/*
 * Covers the screen that completes a first Google sign-in for an address the store does not have
 * yet. open starts the log-in options screen and hands it a successful Google sign-in result
 * directly. It checks that the screen asked to start this one, then starts it. One test types a
 * username, ticks the terms and expects the main screen and the stored username. The other leaves
 * the terms unticked and expects no user under the typed username.
 */
package pl.pritalia.activity.socialMediaRequiredInformation

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.loginOptions.LoginOptionsActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The details a first social-media log-in still needs, which the log-in options screen asks for. */
@RunWith(AppTestRunner::class)
class SocialMediaRequiredInformationActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /** Signs [email] in with Google on the log-in options screen; the screen it then opens for the new account. */
    private fun open(email: String): SocialMediaRequiredInformationActivity {
        // The app is started from splash first, and the options screen is opened from it.
        val options = Screens.start(Intent(TestAccounts.startFromSplash(), LoginOptionsActivity::class.java)).get()
        // the result Google's sign-in screen hands back, which needs Play services to run here
        val signedIn = Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
            .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(email, "com.google")))
        // callOnActivityResult calls the options screen's result handler with the AUTH_GOOGLE
        // request code, as if the sign-in screen had returned; the extras carry a success status
        // and an account built from the address.
        shadowOf(options).callOnActivityResult(RequestCode.AUTH_GOOGLE, Activity.RESULT_OK, signedIn)
        val next = Screens.awaitStartedActivity()
        assertEquals(SocialMediaRequiredInformationActivity::class.java.name, next?.component?.className)
        return Screens.start(next!!).get() as SocialMediaRequiredInformationActivity
    }

    @Test
    fun `a username and accepted terms finish the log-in and open the main screen`() {
        val stamp = System.nanoTime()
        // The fresh stamp makes the address new to the class-wide store, so the sign-in counts as
        // a first one.
        val email = "ewa.k$stamp@example.com"
        val screen = open(email)
        screen.requireViewById<EditText>(R.id.tieLogin).setText("ewa$stamp")
        screen.requireViewById<CheckBox>(R.id.cbAcceptTerms).isChecked = true
        screen.requireViewById<View>(R.id.btRegister).performClick()

        assertEquals(MainActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
        // The user is found in the store by the Google address and must hold the typed username.
        assertEquals("ewa$stamp", stubServer.store.userByLogin(email)!!.username)
    }

    @Test
    fun `without the terms accepted nothing is sent`() {
        val stamp = System.nanoTime()
        val email = "bez$stamp@example.com"
        val screen = open(email)
        screen.requireViewById<EditText>(R.id.tieLogin).setText("bez$stamp")
        screen.requireViewById<View>(R.id.btRegister).performClick()
        // Nothing is expected to change, so a settle rather than a poll gives any request time to
        // arrive.
        Screens.settle()

        // The store is queried by the typed username, which could only exist if the form had been
        // sent.
        assertNull(stubServer.store.userByLogin("bez$stamp"))
        assertNotNull(screen)
    }
}
