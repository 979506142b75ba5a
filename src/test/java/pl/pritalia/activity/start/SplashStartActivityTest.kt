/*
 * Drives the splash screen against the StubServerRule and checks which screen it starts. A
 * logged-out launch starts the welcome screen and a logged-in one the main screen. A raised server
 * minimum version opens the update screen, and a server that is down leaves the splash in place
 * with nothing started. The rule is a class rule, so one server and its store serve all three
 * tests. Each test that changes the store's seed or the server's down flag puts it back in a
 * finally block, so that later tests see the defaults.
 */
package pl.pritalia.activity.start

import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.loginOrRegister.LoginOrRegisterActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity.update.AppUpdateActivity
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The splash screen asks the server and opens the welcome, main or update screen. */
@RunWith(AppTestRunner::class)
class SplashStartActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `a logged-out user is sent to the welcome screen, a logged-in one to the main screen`() {
        Screens.launch()
        assertEquals(LoginOrRegisterActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)

        TestAccounts.logIn(stubServer)
        assertTrue(TestAccounts.startFromSplash() is MainActivity)
    }

    @Test
    fun `a version older than the server's minimum opens the update screen, whose cancel closes it`() {
        val minimum = stubServer.store.seed.json.getInt("minimumVersion")
        // The test relies on 121 being above the installed version, so that the splash routes to
        // the update screen. The old value read just above is restored in finally because the
        // store is shared by the class.
        stubServer.store.seed.json.put("minimumVersion", 121)
        try {
            val update = TestAccounts.startFromSplash()
            assertTrue(update is AppUpdateActivity)
            update.requireViewById<Button>(R.id.cancelButton).performClick()
            assertTrue(update.isFinishing)
        } finally {
            stubServer.store.seed.json.put("minimumVersion", minimum)
        }
    }

    @Test
    fun `with the server down the splash screen stays and opens nothing`() {
        stubServer.server.down = true
        try {
            val splash = Screens.launch().get()
            // The wait is given 10 000 ms, so a null means that no activity was started in that
            // whole time rather than that a redirect was merely slow.
            assertNull(Screens.awaitStartedActivity(10_000))
            assertFalse(splash.isFinishing)
        } finally {
            stubServer.server.down = false
        }
    }
}
