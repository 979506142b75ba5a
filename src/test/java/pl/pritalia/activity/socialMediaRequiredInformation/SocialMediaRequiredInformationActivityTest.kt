package pl.pritalia.activity.socialMediaRequiredInformation

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.RequestResult.SocialMediaLoginResult
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** A3: the details a social-media log-in still needs (the log-in options screen opens it with its result). */
@RunWith(AppTestRunner::class)
class SocialMediaRequiredInformationActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    private fun open(email: String?): SocialMediaRequiredInformationActivity {
        val welcome = TestAccounts.startFromSplash()
        val login = SocialMediaLoginResult(
            true, null, null, null, true, null, "Ewa", "Kowalska", email, null, true, null, null
        )
        return Screens.start(Intent(welcome, SocialMediaRequiredInformationActivity::class.java).putExtra(Extras.OBJECT, login))
            .get() as SocialMediaRequiredInformationActivity
    }

    @Test
    fun `a username and accepted terms finish the log-in and open the main screen`() {
        val stamp = System.nanoTime()
        val email = "ewa$stamp@example.com"
        val screen = open(email)
        screen.requireViewById<EditText>(R.id.tieLogin).setText("ewa$stamp")
        screen.requireViewById<CheckBox>(R.id.cbAcceptTerms).isChecked = true
        screen.requireViewById<View>(R.id.btRegister).performClick()

        assertEquals(MainActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
        assertEquals("ewa$stamp", stubServer.store.userByLogin(email)!!.username)
    }

    @Test
    fun `without the terms accepted nothing is sent`() {
        val stamp = System.nanoTime()
        val email = "bez$stamp@example.com"
        val screen = open(email)
        screen.requireViewById<EditText>(R.id.tieLogin).setText("bez$stamp")
        screen.requireViewById<View>(R.id.btRegister).performClick()
        Screens.settle()

        assertNull(stubServer.store.userByLogin(email))
        assertNotNull(screen)
    }
}
