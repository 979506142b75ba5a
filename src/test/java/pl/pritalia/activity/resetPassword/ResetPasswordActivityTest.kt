/*
 * Runs the password reset flow against the stub server, which keeps the mails sent to each
 * address. request starts the reset screen with the address already filled in through the EMAIL
 * extra and presses reset. The first test takes the newest mail sent after that press as the
 * token. It then opens the input screen with the address and token, sets a new password and logs
 * in with it. The second test checks that a malformed address gets a field error and that no mail
 * is sent.
 */
package pl.pritalia.activity.resetPassword

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity.resetPassword.input.ResetPasswordInputActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** Asking for a password reset, then setting a new password with the mailed token. */
@RunWith(AppTestRunner::class)
class ResetPasswordActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun request(email: String): ResetPasswordActivity {
        val welcome = TestAccounts.startFromSplash()
        // The address comes in through the extra rather than being typed, so the screen validates
        // whatever was passed in.
        val screen = Screens.start(Intent(welcome, ResetPasswordActivity::class.java).putExtra(Extras.EMAIL, email)).get() as ResetPasswordActivity
        screen.requireViewById<Button>(R.id.btReset).performClick()
        Screens.settle()
        return screen
    }

    @Test
    fun `the mailed token sets a new password that logs in`() {
        val email = TestAccounts.create(stubServer)
        // The mail count before the request lets the test ignore mail the address already had.
        val mailsBefore = stubServer.mails(email).size
        val reset = request(email)
        // the request and the new password go to the server in the background, which a loaded machine answers late
        Screens.awaitUntil { stubServer.mails(email).size != mailsBefore }
        // drop(mailsBefore) keeps only mail sent after the request, lastOrNull takes the newest
        // one, and it gives null if none came, which the assertion reports.
        val token = stubServer.mails(email).drop(mailsBefore).lastOrNull()
        assertNotNull("no reset mail was sent", token)

        val input = Screens.start(
            Intent(reset, ResetPasswordInputActivity::class.java)
                .putExtra(Extras.EMAIL, email).putExtra(Extras.TOKEN, token)
        ).get()
        input.requireViewById<EditText>(R.id.tiePassword).setText("Nowe#Haslo1")
        input.requireViewById<EditText>(R.id.tiePasswordRepeat).setText("Nowe#Haslo1")
        input.requireViewById<Button>(R.id.btChange).performClick()
        // The polled store password must match the typed one exactly.
        Screens.awaitUntil { stubServer.store.userByLogin(email)!!.password == "Nowe#Haslo1" }

        assertEquals("Nowe#Haslo1", stubServer.store.userByLogin(email)!!.password)
        // Logging in with the new password shows the server accepts it, not only that the store
        // holds it.
        TestAccounts.logIn(email, "Nowe#Haslo1")
    }

    @Test
    fun `an address that is not an e-mail is refused and no mail is sent`() {
        val screen = request("nie-adres")
        assertNotNull(screen.requireViewById<TextInputLayout>(R.id.tilEmail).error)
        // The malformed address is used as the mail key too, so an empty list means nothing was
        // sent to it.
        assertTrue(stubServer.mails("nie-adres").isEmpty())
    }
}
