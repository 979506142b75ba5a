/*
 * Drives the e-mail log-in screen against the stub server. One test registers an inactive account
 * and expects the not-active error with no token. It then opens the screen with an activation deep
 * link built from the mailed token; that must lead to the success screen and mark the account
 * active. A second log-in must then reach the main screen and give the user a token. Another test
 * enters a malformed address and expects a field error with no screen started.
 */
package pl.pritalia.activity.login

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.resetPasswordSuccess.ResetPasswordSuccessActivity
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.util.SecretKeyProvider

/** Logging in with e-mail and password, which a new account can do only after its activation link. */
@RunWith(AppTestRunner::class)
class LoginActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun open(intent: Intent = Intent()) = Screens.start(
        intent.setClass(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
    ).get() as LoginActivity

    private fun fillIn(screen: LoginActivity, email: String, password: String) {
        screen.findViewById<EditText>(R.id.tieEmail).setText(email)
        screen.findViewById<EditText>(R.id.tiePassword).setText(password)
        screen.findViewById<View>(R.id.btLogin).performClick()
    }

    @Test
    fun aNewAccountLogsInOnlyAfterItsActivationLink() {
        // nanoTime makes each run's address unique, so registration does not collide with an
        // account another test left in the store.
        val email = "a2-${System.nanoTime()}@example.com"
        val user = stubServer.store.register(email, email.substringBefore('@'), "Secret#12", false)!!
        val before = open()
        fillIn(before, email, "Secret#12")
        Screens.awaitUntil { Screens.texts(before).contains(before.getString(R.string.error_user_not_active)) }
        assertTrue(Screens.texts(before).toString(), Screens.texts(before).contains(before.getString(R.string.error_user_not_active)))
        assertNull(user.token)

        // The link is the deep-link scheme, the activation path and a token query field whose
        // value is the last token mailed to this address.
        val link = SecretKeyProvider.API.DeepLink.Scheme.pritalia() + SecretKeyProvider.API.DeepLink.Path.activateAccount() +
            "?" + SecretKeyProvider.API.DeepLink.Field.token() + "=" + stubServer.mails(email).last()
        open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertEquals(ResetPasswordSuccessActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
        assertTrue(user.active)

        fillIn(open(), email, "Secret#12")
        assertEquals(MainActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
        assertNotNull(user.token)
    }

    @Test
    fun refusesAMalformedEMailWithoutAskingTheServer() {
        val screen = open()

        fillIn(screen, "not-an-e-mail", "Secret#12")
        Screens.settle(500)

        assertTrue(screen.findViewById<TextInputLayout>(R.id.tilEmail).isErrorEnabled)
        // A null after the one-second wait shows the click led on to no other screen.
        assertNull(Screens.awaitStartedActivity(1_000))
    }
}
