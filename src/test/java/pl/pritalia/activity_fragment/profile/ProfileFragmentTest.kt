/*
 * Tests the profile tab of the main screen against the stub server. The old base-information form
 * saves valid names and refuses a one-letter name. The header shows the sold count, the
 * recommendation count and the avatar from the server's data. The favourites tab lists a liked
 * offer. Each test logs in and seeds the shared store before the screen opens, because the screen
 * reads its data from the server when it starts. The top-level profileTab helper starts from the
 * splash and taps the profile button, and ProfileAvatarTest uses it as well.
 */
package pl.pritalia.activity_fragment.profile

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/** The profile header, favourites, and the old profile form that saves to the server (the avatar → crop is in ProfileAvatarTest). */
@RunWith(AppTestRunner::class)
class ProfileFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * A fresh ProfileBaseInformationFragment is added over the whole activity content with
     * commitNow, so its view already exists when the caller calls requireView; settle then lets
     * queued work run.
     */
    private fun oldProfileForm(): Pair<MainActivity, ProfileBaseInformationFragment> {
        val main = profileTab()
        val form = ProfileBaseInformationFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        Screens.settle()
        return main to form
    }

    @Test
    fun `the old profile form saves the edited name to the server`() {
        val email = TestAccounts.logIn(stubServer)
        val (_, form) = oldProfileForm()
        val view = form.requireView()
        // All five fields are given valid-looking values so that no check on another field can
        // block the save.
        view.requireViewById<EditText>(R.id.tieFirstname).setText("Katarzyna")
        view.requireViewById<EditText>(R.id.tieLastname).setText("Zielińska")
        view.requireViewById<EditText>(R.id.tieAddress).setText("ul. Długa 5, 00-001 Warszawa")
        view.requireViewById<EditText>(R.id.tiePhone).setText("600100200")
        view.requireViewById<EditText>(R.id.tieBankAccount).setText("61109010140000071219812874")
        view.requireViewById<View>(R.id.btSave).performClick()
        Screens.settle()

        // The profile is read back from the server's store for this login, so the check covers the
        // request that was sent and not just the form's own state.
        val profile = stubServer.store.userByLogin(email)!!.profile
        assertEquals("Katarzyna", profile.optString("firstName"))
        assertEquals("Zielińska", profile.optString("lastName"))
    }

    @Test
    fun `a name that is too short is refused and the server keeps the old one`() {
        val email = TestAccounts.logIn(stubServer)
        val (_, form) = oldProfileForm()
        val view = form.requireView()
        view.requireViewById<EditText>(R.id.tieFirstname).setText("K")
        view.requireViewById<View>(R.id.btSave).performClick()
        Screens.settle()

        assertNotNull(view.requireViewById<TextInputLayout>(R.id.tilFirstname).error)
        // The test never reads the account's original first name, so it can only assert that the
        // refused value did not reach the server.
        assertNotEquals("K", stubServer.store.userByLogin(email)!!.profile.optString("firstName"))
    }

    @Test
    fun `the profile header shows the sold count, the recommendations and the avatar from the server`() {
        val email = TestAccounts.logIn(stubServer)
        // Two of the user's published offers marked sold give the expected sold count of 2.
        val sold = List(2) { TestAccounts.publishedOffer(stubServer, email).apply { status = Store.SOLD } }
        // One buyer recommends the seller, the other does not.
        sold[0].rated = true
        sold[1].rated = false
        // A picture on the device: PicassoLoader asks for https, which the stand-in server does not speak.
        val picture = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "avatar.png")
        // An 8x8 ARGB bitmap compressed to PNG gives a file that decodes, so Picasso can produce a
        // BitmapDrawable from it.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The path is set under the store's lock because a server thread may read the same user at
        // the same moment.
        synchronized(stubServer.store) { stubServer.store.userByLogin(email)!!.avatarPath = picture.absolutePath }
        val main = profileTab()
        val soldCount = main.requireViewById<TextView>(R.id.tvSoldCount)
        val avatar = main.requireViewById<ImageView>(R.id.ivAvatar)
        // The profile is fetched once the offer list has loaded, and Picasso hands finished loads on
        // in batches 200 ms apart, so the clock has to move on.
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s. Each round moves the main looper's clock on by 250 ms, which is
        // longer than the 200 ms batch delay, and sleeps 50 ms so that background threads can
        // deliver their results.
        while ((soldCount.text.isNullOrEmpty() || avatar.drawable !is BitmapDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }

        // endsWith allows any text before the number. With one recommending buyer and one who does
        // not, the like count is expected to end in 1.
        assertTrue(soldCount.text.endsWith("2"))
        assertTrue(main.requireViewById<TextView>(R.id.tvLikeCount).text.endsWith("1"))
        assertTrue(avatar.drawable is BitmapDrawable)
    }

    @Test
    fun `the favourites tab lists the offers the user liked`() {
        val seller = TestAccounts.create(stubServer)
        val offer = TestAccounts.publishedOffer(stubServer, seller, name = "Fotelik samochodowy")
        val email = TestAccounts.logIn(stubServer)
        synchronized(stubServer.store) {
            // Favourites are kept per user id, and the set is created on first use; adding the
            // offer id directly avoids the need for any like request from the app.
            stubServer.store.favourites.getOrPut(stubServer.store.userByLogin(email)!!.id) { HashSet() }.add(offer.id)
        }
        val main = profileTab()
        main.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnTopControls)
            .selectedItemId = R.id.profile_favourite
        Screens.settle()
        assertTrue(Screens.texts(main).any { it.contains("Fotelik samochodowy") })
    }
}

/** The logged-in user's profile tab in the main screen, started from the splash (also ProfileAvatarTest's set-up). */
internal fun profileTab(): MainActivity {
    // Callers must log in first, because the cast to MainActivity fails if the splash leads to any
    // other screen.
    val main = TestAccounts.startFromSplash() as MainActivity
    main.requireViewById<View>(R.id.btProfile).performClick()
    Screens.settle()
    return main
}
