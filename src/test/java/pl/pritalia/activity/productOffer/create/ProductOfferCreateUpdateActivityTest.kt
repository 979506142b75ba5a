/*
 * Drives the older create and edit offer form against the shared server. openForm logs in and
 * first writes province, city, bank account and names into the user's profile, because the form
 * needs them to sell. Photos and categories are handed straight to the form's view model, the way
 * the picker results would deliver them. fillAndSave types the remaining fields, waits for the
 * provinces and saves. The tests then check what reached the server's store: name, price in
 * grosze, attribute ids and status, images, refusals of short titles, and a camera result
 * delivered to a form rebuilt from its saved state.
 */
package pl.pritalia.activity.productOffer.create

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.imagePick.PickImageBottomSheet
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity.offerPromoting.OfferPromotingActivity
import pl.pritalia.activity.productOffer.recycler.ImageListItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/**
 * The old create-offer form, and the same form opened by the owner's edit. The photo and the category come back from the system picker and
 * the category screen, so the test hands them to the form's view model as those results do.
 */
@RunWith(AppTestRunner::class)
class ProductOfferCreateUpdateActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    /**
     * The account is a new login each time; the form is opened for a new offer (no offer id) once
     * the main screen is up.
     */
    private fun openForm(): ProductOfferCreateUpdateActivity {
        val email = TestAccounts.logIn(stubServer)
        // The profile object lives in the server's store, so it is changed under the store's lock,
        // as the server thread reads it.
        synchronized(stubServer.store) {
            // Selling needs the profile's payment details (the form reads the province from it).
            stubServer.store.userByLogin(email)!!.profile.put("province", 1).put("city", 1)
                .put("bankAccount", "61109010140000071219812874").put("firstName", "Anna").put("lastName", "Nowak")
        }
        val main = TestAccounts.startFromSplash()
        return (Screens.start(ProductOfferCreateUpdateActivity.createIntent(main, null)).get() as ProductOfferCreateUpdateActivity)
            .also { Screens.settle() }
    }

    /** Waits for the attribute row [title], opens it with its title and taps its value [value]. */
    private fun tapAttributeValue(form: ProductOfferCreateUpdateActivity, title: String, value: String) {
        // Rows appear only after the category's template comes back, so the wait looks for a child
        // whose tvTitle matches. findViewById is used because a row may not have that view yet.
        val attributes = form.requireViewById<RecyclerView>(R.id.rvAttributeList)
        Screens.awaitUntil { attributes.children.any { it.findViewById<TextView>(R.id.tvTitle)?.text == title } }
        val row = attributes.children.first { it.requireViewById<TextView>(R.id.tvTitle).text == title }
        // Tapping the title expands the row; after settling, its inner list shows the values as
        // TextViews, and the one with the given text is tapped.
        row.requireViewById<View>(R.id.tvTitle).performClick()
        Screens.settle()
        row.requireViewById<RecyclerView>(R.id.atrributeRecyclerView).children
            .first { (it as TextView).text == value }.performClick()
    }

    /** Adds a photo, fills the other fields, saves and returns the screen the form opens next. */
    private fun fillAndSave(form: ProductOfferCreateUpdateActivity, viewModel: ProductOfferCreateUpdateViewModel): Intent? {
        // An 8×8 PNG in the cache dir gives a real file that the form can upload.
        val photo = File(form.cacheDir, "wozek.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        viewModel.onPhotosSelected(listOf(ImageListItem.Image(photo)))
        form.requireViewById<EditText>(R.id.tieTitle).setText("Body niemowlęce 62")
        form.requireViewById<EditText>(R.id.tieDescription).setText("Body bawełniane w rozmiarze 62, noszone kilka razy, bez plam.")
        // "17.90" złoty should reach the server as 1790 grosze.
        form.requireViewById<EditText>(R.id.tiePrice).setText("17.90")
        // Personal pick-up only, so no parcel delivery details are asked for.
        form.requireViewById<View>(R.id.personalOnlyRadioButton).performClick()
        // The provinces come from the server when the form opens.
        Screens.awaitUntil { viewModel.state.value.provinces.isNotEmpty() }
        // The first province in the list the server sent.
        viewModel.onProvinceSelected(0)
        Screens.settle()

        form.requireViewById<View>(R.id.btSave).performClick()
        // Returns the intent of the screen started after a successful save, or null if none was
        // started.
        return Screens.awaitStartedActivity()
    }

    @Test
    fun `a filled form creates and publishes the offer at its price and attribute and opens the promotion screen`() {
        val form = openForm()
        val viewModel = ViewModelProvider(form)[ProductOfferCreateUpdateViewModel::class.java]
        // Sets the category to id 11, "Body", as if returned from the category screen; its
        // template then fills the attribute list.
        viewModel.onCategorySelected(CategoryItem(11L, 1L, "", "Body", null, true, false, false, false))
        // The category's template (from the server) has a required radio attribute ("Stan": 5 = "Nowy"): its title opens its values.
        tapAttributeValue(form, "Stan", "Nowy")
        val next = fillAndSave(form, viewModel)
        assertEquals(OfferPromotingActivity::class.java.name, next?.component?.className)
        // Under the lock, the last offer in the store is the one this save created.
        val created = synchronized(stubServer.store) { stubServer.store.offers.last() }
        assertEquals("Body niemowlęce 62", created.name)
        assertEquals(1790, created.price)
        // The attributes map by attribute id: attribute 2 ("Stan") holds value id 5, "Nowy".
        assertEquals(listOf(5), created.attributes[2])
        assertEquals(Store.PUBLISHED, created.status)
    }

    @Test
    fun `after a change of category a tapped value is stored for the attribute of its row`() {
        val form = openForm()
        val viewModel = ViewModelProvider(form)[ProductOfferCreateUpdateViewModel::class.java]
        val attributes = form.requireViewById<RecyclerView>(R.id.rvAttributeList)
        // "Stan" is Body's second row and Wózki's only one; the list keeps its row when the category changes.
        viewModel.onCategorySelected(CategoryItem(11L, 1L, "", "Body", null, true, false, false, false))
        // Body's template has three rows; waiting for all three makes sure the list is filled
        // before the category changes.
        Screens.awaitUntil { attributes.childCount == 3 }
        viewModel.onCategorySelected(CategoryItem(3L, 0L, "", "Wózki", null, true, false, false, true))
        // The adapter count drops to Wózki's single row. childCount could still include the old
        // rows' views, so the adapter is checked here.
        Screens.awaitUntil { attributes.adapter?.itemCount == 1 }
        tapAttributeValue(form, "Stan", "Używany")
        assertNotNull(fillAndSave(form, viewModel))
        // Only attribute 2 with value 6 ("Używany") is saved; nothing tapped under Body carries
        // over.
        assertEquals(mapOf(2 to listOf(6)), synchronized(stubServer.store) { stubServer.store.offers.last() }.attributes)
    }

    @Test
    fun `the owner's edit form shows the price with its grosze, refuses a short title and saves a new one at that price`() {
        val email = TestAccounts.logIn(stubServer)
        // The offer is the logged-in user's own, priced 1790 grosze, so the offer screen shows an
        // edit button.
        val offer = TestAccounts.publishedOffer(stubServer, email, price = 1790)
        synchronized(stubServer.store) {
            // Saving needs a photo and the category's required "Stan" (5 = "Nowy").
            offer.images.add(stubServer.store.addImage(ByteArray(16) { it.toByte() }))
            // Attribute 2 with value 5 gives the category's required "Stan" a value, so the edit
            // can be saved.
            offer.attributes[2] = listOf(5)
        }
        val owner = TestAccounts.openOffer(TestAccounts.startFromSplash(), offer.id)

        owner.requireViewById<View>(R.id.btEdit).performClick()
        // The form fills itself in once the provinces, cities and category template have come from the server. Here, as
        // on a busy machine, that comes before the first frame attaches the fields, which adds their text watchers.
        val screen = Robolectric.buildActivity(ProductOfferCreateUpdateActivity::class.java, Screens.awaitStartedActivity()!!)
            .create().start().postCreate(null).resume()
        val form = screen.get()
        val price = form.requireViewById<EditText>(R.id.tiePrice)
        // 1790 grosze must show as "17.90", keeping the trailing zero.
        Screens.awaitUntil { price.text.toString() == "17.90" }
        assertEquals("17.90", price.text.toString())
        // Attaches the window only now, after the fields were filled, the order the test is about.
        screen.visible()

        val title = form.requireViewById<EditText>(R.id.tieTitle)
        // "Wózek" is too short a title; the save must be refused and show the title error.
        title.setText("Wózek")
        form.requireViewById<View>(R.id.btSave).performClick()
        Screens.settle()
        assertNotNull(form.requireViewById<TextInputLayout>(R.id.tilTitle).error)

        title.setText("Wózek spacerowy, jak nowy")
        form.requireViewById<View>(R.id.btSave).performClick()
        assertEquals(OfferPromotingActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
        synchronized(stubServer.store) {
            // offer is the store's own object, so its fields show what the server saved.
            assertEquals("Wózek spacerowy, jak nowy", offer.name)
            // The price is unchanged, so the 17.90 shown was read back as 1790.
            assertEquals(1790, offer.price)
        }
    }

    @Test
    fun `a photo added in the owner's edit form is uploaded to the saved offer`() {
        val email = TestAccounts.logIn(stubServer)
        val offer = TestAccounts.publishedOffer(stubServer, email)
        synchronized(stubServer.store) {
            // Unlike openForm, only province and city are set here; the offer already has one
            // image and the required "Stan".
            stubServer.store.userByLogin(email)!!.profile.put("province", 1).put("city", 1)
            offer.images.add(stubServer.store.addImage(ByteArray(16) { it.toByte() }))
            offer.attributes[2] = listOf(5)
        }
        val owner = TestAccounts.openOffer(TestAccounts.startFromSplash(), offer.id)
        owner.requireViewById<View>(R.id.btEdit).performClick()
        val form = Screens.start(Screens.awaitStartedActivity()!!).get() as ProductOfferCreateUpdateActivity
        val viewModel = ViewModelProvider(form)[ProductOfferCreateUpdateViewModel::class.java]
        // Waits until the form has been filled from the server with the offer's title before
        // adding a photo.
        Screens.awaitUntil { form.requireViewById<EditText>(R.id.tieTitle).text.toString() == "Wózek spacerowy" }
        val photo = File(form.cacheDir, "wozek2.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        viewModel.onPhotosSelected(listOf(ImageListItem.Image(photo)))

        form.requireViewById<View>(R.id.btSave).performClick()
        assertEquals(OfferPromotingActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
        // The existing image plus the one just added.
        assertEquals(2, synchronized(stubServer.store) { offer.images.size })
    }

    @Test
    fun `a photo taken while the app's process was killed reaches the form made anew from its saved state`() {
        val form = openForm()
        form.requireViewById<View>(R.id.btAddPhotos).performClick()
        // Gives the bottom sheet time to appear, so its take-picture button can be found under the
        // "TAG" fragment tag.
        Screens.settle(300)
        (form.supportFragmentManager.findFragmentByTag("TAG") as PickImageBottomSheet).requireView()
            .requireViewById<View>(R.id.takePictureButton).performClick()
        // The camera intent the sheet started; its request code is needed to deliver the result
        // later.
        val camera = shadowOf(form).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) as Uri?
        form.contentResolver.openOutputStream(output!!)!!.use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        // The process dies while the camera is open; the camera's answer comes to a form made anew from the saved state.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(form, it) }
        // A new activity built from the same intent and that state, so it must restore the pending
        // capture URI from the bundle.
        val newForm = Robolectric.buildActivity(ProductOfferCreateUpdateActivity::class.java, form.intent).setup(state).get()
        // Delivers the camera result through the new form's registry by the original request code,
        // with null data because the image is at the output URI.
        newForm.activityResultRegistry.dispatchResult(camera.requestCode, Activity.RESULT_OK, null)
        val viewModel = ViewModelProvider(newForm)[ProductOfferCreateUpdateViewModel::class.java]
        Screens.awaitUntil { viewModel.state.value.photos.isNotEmpty() }
        // Exactly one photo is added from the restored URI.
        assertEquals(1, viewModel.state.value.photos.filterIsInstance<ImageListItem.Image>().size)
    }

    @Test
    fun `a title that is too short is refused and nothing is created`() {
        // The store's offer count before this test, since other tests of the class also add offers
        // to the shared store.
        val before = stubServer.store.offers.size
        val form = openForm()
        form.requireViewById<EditText>(R.id.tieTitle).setText("Body")
        form.requireViewById<View>(R.id.btSave).performClick()
        Screens.settle()

        // "Body" is shorter than the form accepts, so the title field shows an error.
        assertNotNull(form.requireViewById<TextInputLayout>(R.id.tilTitle).error)
        // The count is unchanged, so no offer was created on the server.
        assertEquals(before, stubServer.store.offers.size)
    }
}
