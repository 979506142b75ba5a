package pl.pritalia.ui.product.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity.offerPromoting.OfferPromotingActivity
import pl.pritalia.activity.pickCategory.PickCategoryActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.domain.product.model.delivery.DeliveryChoice
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows

/** The new create-product form: title, price, province and city, package size, the other delivery's name and cost, category, photo, save, back. */
@RunWith(AppTestRunner::class)
class CreateProductActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()

        /** The first screen of a test run loads its classes, so a loaded machine may take long to show it. */
        private const val LOAD_MILLIS = 30_000L
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Clicks the radio button drawn just before the label [text] (the label itself takes no clicks). */
    private fun choose(text: String) {
        val nodes = ComposeWindows.nodes()
        val label = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        check(label >= 0) { "no node shows \"$text\"; showing: ${ComposeWindows.texts()}" }
        nodes.subList(0, label).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        ComposeWindows.settle()
    }

    /** Logs in and opens the form; nothing in the program starts this screen yet (the main screen's "add" opens the old create-offer screen). */
    private fun openForm(): ComponentActivity {
        TestAccounts.logIn(stubServer)
        val activity = ComposeWindows.start(Intent(context, CreateProductActivity::class.java)).get() as ComponentActivity
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Inna przesyłka", LOAD_MILLIS))
        return activity
    }

    /** Picks the province "mazowieckie" (the provinces come from a request of their own), then its city "Radom". */
    private fun pickRadom(activity: ComponentActivity) {
        ComposeWindows.click(context.getString(R.string.filter_name_province))
        ComposeWindows.await("mazowieckie")
        ComposeWindows.click("mazowieckie")
        assertTrue(ComposeWindows.until { activity.viewModel().state.value.cities.isNotEmpty() })
        ComposeWindows.click(context.getString(R.string.filter_name_city))
        ComposeWindows.click("Radom")
    }

    @Test
    fun createsProductWithCategoryPhotoAndOtherDelivery() {
        val activity = openForm()

        ComposeWindows.typeInto(context.getString(R.string.activity_create_product_title), "Wózek spacerowy")
        ComposeWindows.typeInto(context.getString(R.string.activity_create_product_price), "149.99")
        pickRadom(activity)

        choose("Paczkomat InPost")
        choose("Gabaryt B")
        choose("Inna przesyłka")
        ComposeWindows.typeInto(context.getString(R.string.delivery_name_hint), "Kurier DPD")
        ComposeWindows.typeInto(context.getString(R.string.delivery_cost_hint), "19.90")
        // Clearing the cost (the field before the category's) and typing it again reads an empty field as no cost.
        ComposeWindows.type(ComposeWindows.textFields().lastIndex - 1, "")
        assertEquals(0, activity.viewModel().state.value.otherMethodPrice)
        ComposeWindows.typeInto(context.getString(R.string.delivery_cost_hint), "18.50")

        val state = activity.viewModel().state.value
        assertEquals("Wózek spacerowy", state.title)
        assertEquals(14999, state.price)
        assertEquals(listOf("mazowieckie", "Radom"), listOf(state.selectedProvince?.name, state.selectedCity?.name))
        assertEquals(DeliveryChoice.Name.medium, state.selectedPackageSize?.name)
        assertEquals(DeliveryName.other, state.selectedDelivery?.name)
        assertEquals("Kurier DPD", state.otherMethodTitle)
        assertEquals(1850, state.otherMethodPrice)
        assertTrue(ComposeWindows.hasText("Kurier DPD"))

        // The category comes back from the category picker, and its template loads.
        ComposeWindows.click(context.getString(R.string.category_title))
        val pickCategory = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PickCategoryActivity::class.java.name, pickCategory.component?.className)
        shadowOf(activity).receiveResult(pickCategory, Activity.RESULT_OK, Intent().putExtra(Extras.OBJECT, CategoryItem(3L, 1L, "", "Wózki", null, true, true, false, false)))
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Wózki"))
        // A photo comes back from the system picker.
        ComposeWindows.clickButton(context.getString(R.string.add))
        val photo = File(context.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // Saving creates the product, uploads the photo, publishes it and opens the promoting screen.
        ComposeWindows.clickButton(context.getString(R.string.save))
        assertEquals(OfferPromotingActivity::class.java.name, Screens.awaitStartedActivity()?.component?.className)
        val offer = stubServer.store.offers.last()
        assertEquals(listOf(3, 14999, Store.PUBLISHED), listOf(offer.categoryId, offer.price, offer.status))
        assertEquals(listOf("other", "Kurier DPD", 1850), listOf("methodName", "customName", "customPrice").map { offer.shipping.get(it) })
        assertArrayEquals(byteArrayOf(1, 2, 3), stubServer.store.imageBytes[offer.images.single().id])

        // The top bar's back arrow, the screen's only button without a word, leaves the form.
        ComposeWindows.nodes().single { node ->
            node.config.getOrNull(SemanticsProperties.Role) == Role.Button && node.children.none { it.config.contains(SemanticsProperties.Text) }
        }.config[SemanticsActions.OnClick].action!!()
        ComposeWindows.settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changingProvinceDropsPickedCity() {
        val activity = openForm()
        pickRadom(activity)

        ComposeWindows.click(context.getString(R.string.filter_name_province))
        ComposeWindows.click("małopolskie")
        assertTrue(ComposeWindows.until { activity.viewModel().state.value.cities.any { it.name == "Kraków" } })
        assertEquals(null, activity.viewModel().state.value.selectedCity)
    }

    /** The screen's view model, which hiltViewModel() keeps in the activity. */
    private fun ComponentActivity.viewModel() = ViewModelProvider(this)[CreateProductViewModel::class.java]
}
