/*
 * Drives the announcement form against a StubServerRule server whose Store each test reads and
 * seeds directly. Each test registers an owner with a name made unique by System.nanoTime, logs in
 * through TestAccounts and opens the form. It then waits with Screens.settle or Screens.awaitUntil
 * for server replies and list updates before asserting on views or on the Store. The province
 * tests expect the server to offer two provinces with two cities each. The edit test opens the
 * form from the owner screen, so the form starts filled with the announcement.
 */
package pl.pritalia.activity.announcement.create

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import android.app.Application
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.pritalia.R
import pl.pritalia.activity.announcement.owner.AnnouncementDetailsOwnerActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.repository.AnnouncementRepository
import pl.pritalia.stubserver.Store
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.ImageDecoderFileShadow
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/**
 * The announcement form saves an edited announcement with photos picked at once and checks its
 * fields before anything is sent.
 */
@RunWith(AppTestRunner::class)
class AnnouncementCreateUpdateActivityTest {
    /**
     * As a ClassRule, the server starts once for the whole class, so users and announcements stay
     * in the store across tests; the unique names keep them apart.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun refusesATitleShorterThanTenCharacters() {
        val store = stubServer.store
        val name = "c4-${System.nanoTime()}"
        // The !! fails the test at once if registration gives nothing back.
        val owner = store.register("$name@example.com", name, "Secret#12", false)!!
        TestAccounts.logIn(owner.email, "Secret#12")
        val screen = Screens.start(Intent(ApplicationProvider.getApplicationContext(), AnnouncementCreateUpdateActivity::class.java)).get()
        // Lets the form finish loading before its fields are filled.
        Screens.settle(500)

        // Five characters is under the ten the test name asks for, so the title field must show an
        // error.
        screen.findViewById<EditText>(R.id.tieTitle).setText("Oddam")
        screen.findViewById<EditText>(R.id.tieDescription).setText("Drewniane łóżeczko, mało używane.")
        screen.findViewById<View>(R.id.btSave).performClick()
        Screens.settle(1_000)

        assertTrue(screen.findViewById<TextInputLayout>(R.id.tilTitle).isErrorEnabled)
        // No announcement for this owner reached the store, so the check stopped the save before
        // anything was sent.
        assertTrue(store.announcements.none { it.ownerId == owner.id })
    }

    /** Registers and logs in a new owner whose name starts with [prefix], and opens the empty form. */
    private fun openEmptyFormAsNewOwner(prefix: String): Activity {
        val name = "$prefix${System.nanoTime()}"
        val owner = stubServer.store.register("$name@example.com", name, "Secret#12", false)!!
        TestAccounts.logIn(owner.email, "Secret#12")
        return Screens.start(Intent(ApplicationProvider.getApplicationContext(), AnnouncementCreateUpdateActivity::class.java)).get()
    }

    /** Picking another province offers only its own cities. */
    @Test
    fun offersOnlyTheCitiesOfTheProvincePickedLast() {
        val screen = openEmptyFormAsNewOwner("c4-city-")
        val provinces = screen.findViewById<AutoCompleteTextView>(R.id.actVoivodeship)
        val cities = screen.findViewById<AutoCompleteTextView>(R.id.actCity)
        // Lists the names the city field's adapter offers right now; items that are not
        // LocationCity are skipped.
        fun names(field: AutoCompleteTextView) = (0 until field.adapter.count).mapNotNull { (field.adapter.getItem(it) as? LocationCity)?.name }
        fun pick(province: String) {
            val position = (0 until provinces.adapter.count).first { (provinces.adapter.getItem(it) as? LocationProvince)?.name == province }
            // Clicks the dropdown row view that the adapter makes for that position, the way a
            // user's tap would pick it.
            provinces.adapter.getView(position, null, provinces.parent as ViewGroup).performClick()
        }
        // The provinces come from the server, so this waits until both have loaded.
        Screens.awaitUntil { provinces.adapter.count == 2 }

        pick("mazowieckie")
        Screens.awaitUntil { names(cities).contains("Warszawa") }
        // The first province's cities are loaded by now; picking the second province must replace
        // them, not add to them.
        pick("małopolskie")
        Screens.awaitUntil { names(cities).contains("Kraków") }
        // Extra settling lets a late update from the first pick reach the list before the check
        // below.
        Screens.settle(500)

        // Exactly these two cities, in this order, with no Warszawa left over from mazowieckie.
        assertEquals(listOf("Kraków", "Tarnów"), names(cities))
    }

    /** Text typed into the province field narrows the provinces and leaves the picked province's cities. */
    @Test
    fun typingInTheProvinceFieldNarrowsTheProvincesAndKeepsTheCities() {
        val screen = openEmptyFormAsNewOwner("c4-type-")
        val provinces = screen.findViewById<AutoCompleteTextView>(R.id.actVoivodeship)
        val cities = screen.findViewById<AutoCompleteTextView>(R.id.actCity)
        fun names(field: AutoCompleteTextView) = (0 until field.adapter.count).mapNotNull { field.adapter.getItem(it)?.let { item -> (item as? LocationCity)?.name ?: (item as? LocationProvince)?.name } }
        Screens.awaitUntil { provinces.adapter.count == 2 }
        // indexOf finds mazowieckie's position in the adapter, and getView gives the row that is
        // clicked.
        provinces.adapter.getView(names(provinces).indexOf("mazowieckie"), null, provinces.parent as ViewGroup).performClick()
        Screens.awaitUntil { names(cities).contains("Warszawa") }

        // setText runs the field's filter, just as typing would.
        provinces.setText("mało")
        Screens.settle(500)

        assertEquals(listOf("małopolskie"), names(provinces))
        // The cities stay those of mazowieckie, picked earlier, even though the text now matches
        // another province.
        assertEquals(listOf("Radom", "Warszawa"), names(cities))
    }

    /** The form's chooser allows several photos: two picked at once are saved with the announcement. */
    @Test
    @Config(shadows = [ImageDecoderFileShadow::class])
    fun editsTheAnnouncementTheOwnerScreenOpensWithTwoPhotosPickedAtOnce() {
        val store = stubServer.store
        val name = "c4-edit-${System.nanoTime()}"
        val owner = store.register("$name@example.com", name, "Secret#12", false)!!
        // The announcement goes straight into the store with one 16-byte image, so the edit starts
        // from one old photo.
        val announcement = Store.Announcement(store.nextId(), owner.id, store.categories().first().getInt("id")).apply {
            title = "Oddam wózek $name"
            content = "Głęboki wózek, kompletny."
            provinceId = 1
            cityId = 1
            images.add(store.addImage(ByteArray(16) { it.toByte() }))
        }
        synchronized(store) { store.announcements.add(announcement) }
        TestAccounts.logIn(owner.email, "Secret#12")
        // The announcements tab keeps the categories in the local database, which the form reads.
        runBlocking(Dispatchers.IO) { AnnouncementRepository(ApplicationProvider.getApplicationContext<Application>()).fetchAnnouncementCategoryList() }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front so the form need not ask for them before it opens the picker.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A gallery on the device: the app offers a chooser only of apps that take its pick intent.
        val gallery = ComponentName("test.gallery", "test.gallery.Pick")
        shadowOf(context.packageManager).apply {
            // addActivityIfNotPresent registers the component; the filter then makes it answer
            // ACTION_GET_CONTENT for images.
            addActivityIfNotPresent(gallery)
            addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("image/*")
            })
        }

        val ownerScreen = Screens.start(
            Intent(ApplicationProvider.getApplicationContext(), AnnouncementDetailsOwnerActivity::class.java).putExtra(Extras.ID, announcement.id.toLong())
        ).get()
        // One thirty-second deadline shared by all the waiting loops below.
        val end = System.currentTimeMillis() + 30_000
        // Waits until the owner screen shows the title, which means the announcement has loaded,
        // before Edit is tapped.
        while (!Screens.texts(ownerScreen).any { it.contains(announcement.title) } && System.currentTimeMillis() < end) Screens.settle(100)
        ownerScreen.findViewById<View>(R.id.btEdit).performClick()
        // The form that the Edit button started is taken from the started activities and then run.
        val screen = Screens.start(Screens.awaitStartedActivity()!!).get()
        Screens.settle(500)

        screen.findViewById<EditText>(R.id.tieTitle).setText("Oddam wózek głęboki $name")
        // The photo list ends in the slot that adds more.
        val photos = screen.findViewById<RecyclerView>(R.id.rvPhotosList)
        // findViewHolderForAdapterPosition works only for a row that is laid out; the !! fails if
        // the add slot is not on screen.
        photos.findViewHolderForAdapterPosition(photos.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.btAddPhotos).performClick()
        val picker = Screens.awaitStartedActivity()
        // The form starts a chooser, not the gallery's own intent.
        assertEquals(Intent.ACTION_CHOOSER, picker?.action)
        val picked = listOf(Color.RED, Color.GREEN).map { color ->
            Uri.fromFile(File(context.cacheDir, "photo$color.png").apply {
                // Each file is a 300 by 200 PNG filled with one colour, so the two picks differ.
                outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            })
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().apply {
            // Both Uris travel in one ClipData, the way a multi-select pick returns them; the
            // result intent has no data Uri of its own.
            clipData = ClipData.newRawUri(null, picked[0]).apply { addItem(ClipData.Item(picked[1])) }
        })
        // The old photo, the two new ones and the slot.
        while (photos.adapter!!.itemCount < 4 && System.currentTimeMillis() < end) Screens.settle(100)
        screen.findViewById<View>(R.id.btSave).performClick()
        // The store's announcement object changes once the server saves the edit, so this loop
        // polls its title.
        while (announcement.title != "Oddam wózek głęboki $name" && System.currentTimeMillis() < end) Screens.settle(100)

        assertEquals("Oddam wózek głęboki $name", announcement.title)
        // Three photos: the old one kept and the two new ones added.
        assertEquals(3, announcement.images.size)
    }
}
