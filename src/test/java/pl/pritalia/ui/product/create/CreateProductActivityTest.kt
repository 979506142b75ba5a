package pl.pritalia.ui.product.create

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.domain.product.model.delivery.DeliveryChoice
import pl.pritalia.domain.product.model.details.DeliveryName
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.StubServerRule
import pl.pritalia.ui.ComposeWindows

/** C1 (new create-product form): title, price, province and city, package size, the other delivery's name and cost, back. */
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

    @Test
    fun fillsFormWithPackageSizeAndOtherDelivery() {
        TestAccounts.logIn(stubServer)
        // Nothing in the program starts this screen yet (the main screen's "add" opens the old create-offer screen).
        val activity = ComposeWindows.start(Intent(context, CreateProductActivity::class.java)).get() as ComponentActivity
        assertTrue(ComposeWindows.texts().toString(), ComposeWindows.await("Inna przesyłka", LOAD_MILLIS))

        ComposeWindows.typeInto(context.getString(R.string.activity_create_product_title), "Wózek spacerowy")
        ComposeWindows.typeInto(context.getString(R.string.activity_create_product_price), "149.99")
        ComposeWindows.click(context.getString(R.string.filter_name_province))
        ComposeWindows.click("mazowieckie")
        assertTrue(ComposeWindows.until { activity.viewModel().state.value.cities.isNotEmpty() })
        ComposeWindows.click(context.getString(R.string.filter_name_city))
        ComposeWindows.click("Radom")

        choose("Paczkomat InPost")
        choose("Gabaryt B")
        choose("Inna przesyłka")
        ComposeWindows.typeInto(context.getString(R.string.delivery_name_hint), "Kurier DPD")
        ComposeWindows.typeInto(context.getString(R.string.delivery_cost_hint), "19.90")
        // Clearing the cost and typing it again reads an empty field as no cost.
        ComposeWindows.type(ComposeWindows.textFields().lastIndex, "")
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

        // The top bar's back arrow, the screen's only button, leaves the form.
        ComposeWindows.nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action!!()
        ComposeWindows.settle()
        assertTrue(activity.isFinishing)
    }

    /** The screen's view model, which hiltViewModel() keeps in the activity. */
    private fun ComponentActivity.viewModel() = ViewModelProvider(this)[CreateProductViewModel::class.java]
}
