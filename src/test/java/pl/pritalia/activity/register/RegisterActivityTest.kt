/*
 * Exercises registration and the activation-link bottom sheet it leads to. fill starts the app,
 * opens the register screen, types the four fields, ticks the terms and presses register. It
 * returns the screen so a test can inspect its error fields. The tests then read the intent the
 * screen launched, the stub server's store, or the fragments of the log-in screen. Every account
 * made here is named with a System.nanoTime stamp, so it does not clash with accounts already in
 * the class-wide store.
 */
package pl.pritalia.activity.register

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.login.LoginActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity_fragment.bottomSheet.RegisterActivationLinkInformationBottomSheet
import pl.pritalia.data.constants.Extras
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** Registering an account, which then opens the log-in screen with its address and the activation-link sheet. */
@RunWith(AppTestRunner::class)
class RegisterActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * Fills and submits the form but does not wait for the outcome; each caller waits, polls or
     * settles for it.
     */
    private fun fill(login: String, email: String, password: String, repeat: String): RegisterActivity {
        val welcome = TestAccounts.startFromSplash()
        val register = Screens.start(Intent(welcome, RegisterActivity::class.java)).get() as RegisterActivity
        register.requireViewById<EditText>(R.id.tieLogin).setText(login)
        register.requireViewById<EditText>(R.id.tieEmail).setText(email)
        register.requireViewById<EditText>(R.id.tiePassword).setText(password)
        register.requireViewById<EditText>(R.id.tiePasswordRepeat).setText(repeat)
        register.requireViewById<CheckBox>(R.id.cbAcceptTerms).isChecked = true
        register.requireViewById<Button>(R.id.btRegister).performClick()
        return register
    }

    @Test
    fun `a new account is made on the server and the log-in screen opens with its address`() {
        val stamp = System.nanoTime()
        val email = "new$stamp@example.com"
        fill("nowy$stamp", email, TestAccounts.PASSWORD, TestAccounts.PASSWORD)

        val login = Screens.awaitStartedActivity()
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        // The address is handed on through the EMAIL extra, so the log-in screen can start with it
        // filled in.
        assertEquals(email, login?.getStringExtra(Extras.EMAIL))
        // it stays inactive until its activation link is opened (LoginActivityTest)
        assertFalse(stubServer.store.userByLogin(email)!!.active)

        // The log-in screen tells about the activation link in its bottom sheet.
        val loginScreen = Screens.start(login!!).get() as androidx.fragment.app.FragmentActivity
        // the sheet's state is posted from a background job
        Screens.awaitUntil { loginScreen.supportFragmentManager.fragments.any { it is RegisterActivationLinkInformationBottomSheet } }
        // The cast to FragmentActivity above is what reaches supportFragmentManager, where the
        // sheet sits as a fragment.
        assertTrue(loginScreen.supportFragmentManager.fragments.any { it is RegisterActivationLinkInformationBottomSheet })
    }

    @Test
    fun `the activation-link sheet is shown again after the log-in screen is recreated`() {
        val stamp = System.nanoTime()
        fill("obrot$stamp", "obrot$stamp@example.com", TestAccounts.PASSWORD, TestAccounts.PASSWORD)
        // sheetShown calls login.get() on every check, so after the recreate it looks at the
        // activity the handle holds then, not the first instance.
        val login = Screens.start(Screens.awaitStartedActivity()!!)
        fun sheetShown() = (login.get() as FragmentActivity).supportFragmentManager.fragments.any { it is RegisterActivationLinkInformationBottomSheet }
        Screens.awaitUntil { sheetShown() }

        // a turn of the device: the framework makes the shown sheet anew
        login.recreate()
        // The recreated screen gets 500 ms to restore its fragments before the single check that
        // follows.
        Screens.settle(500)

        assertTrue(sheetShown())
    }

    @Test
    fun `the activation-link sheet swiped down to collapsed closes and tells its caller once`() {
        val login = Screens.start(Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)).get() as FragmentActivity
        var closed = 0
        // The callback counts its calls, so a second close notification would make closed 2 and
        // fail the check below.
        val sheet = RegisterActivationLinkInformationBottomSheet { closed++ }
        sheet.show(login.supportFragmentManager, "sheet")
        // The sheet is shown without any registration, straight on a bare log-in screen, and gets
        // 300 ms to attach its dialog.
        Screens.settle(300)

        // where the sheet settles when the user's swipe ends
        (sheet.requireDialog() as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Moves the main looper's clock two seconds forward, which runs the main-thread work
        // queued by the state change, including the dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertFalse(sheet.isAdded)
        // Exactly one call proves the sheet closed and also did not notify its caller twice.
        assertEquals(1, closed)
    }

    @Test
    fun `a repeated password that differs is refused before anything is sent`() {
        val stamp = System.nanoTime()
        val email = "typo$stamp@example.com"
        // The repeated password gets one extra character, so the two differ only at the end.
        val register = fill("literowka$stamp", email, TestAccounts.PASSWORD, TestAccounts.PASSWORD + "x")
        // There is no change to wait for, because nothing should happen, so a fixed one-second
        // settle gives any request time to show up.
        Screens.settle(1_000)

        assertNotNull(register.requireViewById<TextInputLayout>(R.id.tilPasswordRepeat).error)
        // The store has no user under this address, so no registration reached the server.
        assertNull(stubServer.store.userByLogin(email))
    }
}
