/*
 * Drives a purchase through the real screens under Robolectric against the server held by the
 * class rule. In the main test the pay button waits for a parcel locker point and the server's
 * summary. The browser screen then loads the server's payment page, and a hand-made redirect to
 * the thank-you page starts processing, which polls the order until the result screen opens. The
 * other two tests check the extras the older payment web view model builds at its end redirect,
 * and the text the result screen shows for a failed promotion payment. All tests share one server,
 * so its store keeps what earlier tests created.
 */
package pl.pritalia.activity.payment.summary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pl.pritalia.R
import pl.pritalia.activity.main.TestAccounts
import pl.pritalia.activity.payment.browser.PaymentBrowserActivity
import pl.pritalia.activity.payment.browser.PaymentWebBrowserViewModel
import pl.pritalia.activity.payment.processing.PaymentProcessingActivity
import pl.pritalia.activity.payment.resultInformation.PaymentResultInformationActivity
import pl.pritalia.activity.pickDeliveryPoint.PickDeliveryPointActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.stubserver.Store
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.SecretKeyProvider.API.Fields as F

/**
 * Order summary, the payment web page on the stand-in server, processing and the result. The
 * payment stand-in pays nothing, so the test marks the order paid on the server (test-only).
 */
@RunWith(AppTestRunner::class)
class OrderSummaryActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun `buying an offer goes through the payment page to the paid result`() {
        // The seller is a separate account, so the logged-in buyer is not the offer's owner.
        val seller = TestAccounts.create(stubServer)
        val offer = TestAccounts.publishedOffer(stubServer, seller)
        val buyer = TestAccounts.logIn(stubServer)
        // As after the app's log-in in one process: ApiRequestHandler keeps the SessionManager of the
        // test process's first App, so the new API's token is handed to this App's one.
        SessionManager(ApplicationProvider.getApplicationContext()).saveAuthToken(stubServer.store.logIn(stubServer.store.userByLogin(buyer)!!))
        // The main activity is used only as the context for the next screen's intent.
        val main = TestAccounts.startFromSplash()

        // The offer goes by InPost parcel locker: paying waits for a point from the picker.
        val summary = Screens.start(OrderSummaryActivity.createIntent(main, offer.id, isBoxMachineDelivery = true)).get()
        Screens.settle()
        val pay = summary.requireViewById<View>(R.id.btPay)
        // Before any point is chosen the button must be off, which proves the delivery point gates
        // paying.
        assertFalse(pay.isEnabled)
        summary.requireViewById<View>(R.id.selectDeliveryPointButton).performClick()
        val picker = Screens.awaitStartedActivity()!!
        assertEquals(PickDeliveryPointActivity::class.java.name, picker.component?.className)
        val point = DeliveryPointUI("WAW01M", LatLng(52.23, 21.01), "Przy sklepie", "24/7", "Marszałkowska 1, Warszawa")
        // The picker is never run: its result is fed straight to the summary under the same extra
        // key the picker itself uses, with the point "WAW01M" that the order is later checked for.
        shadowOf(summary).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra(PickDeliveryPointActivity.DELIVERY_POINT_EXTRA, point))
        // Paying also waits for the order summary from the server.
        Screens.awaitUntil { pay.isEnabled }
        assertTrue(pay.isEnabled)
        pay.performClick()
        val browserIntent = Screens.awaitStartedActivity()
        assertEquals(PaymentBrowserActivity::class.java.name, browserIntent?.component?.className)
        // The server thread writes the store, so it is read under its lock; last() is the order
        // that the click on pay just placed.
        val order = synchronized(stubServer.store) { stubServer.store.orders.last() }
        assertTrue(order.offerIds.contains(offer.id))
        assertEquals("WAW01M", order.parcelLockerCode)

        val browser = Screens.start(browserIntent!!).get()
        Screens.settle()
        val web = browser.requireViewById<WebView>(R.id.wvBrowser)
        // The web view got a URL on the test server, that is, the payment page of the new
        // transaction.
        assertTrue(shadowOf(web).lastLoadedUrl.orEmpty().startsWith(stubServer.url))

        // The order is paid before the redirect, so the processing screen can find it paid from
        // its first poll.
        stubServer.markPaid(order.id)
        val thankYou = Uri.parse("${stubServer.url}/payment/thank-you-page?order=${order.id}")
        // The WebView here does not navigate by itself, so the client's override is called by hand
        // with a main-frame GET redirect to the thank-you URL.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = thankYou
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val processingIntent = Screens.awaitStartedActivity()
        assertEquals(PaymentProcessingActivity::class.java.name, processingIntent?.component?.className)

        Screens.start(processingIntent!!)
        // The screen asks for the order every two seconds of the main looper's (paused) clock.
        var result: Intent? = null
        // At most ten rounds of two seconds of looper time. Each round moves the clock so the
        // screen's poll runs, then waits for a started screen, going on when none came and
        // stopping at the first one.
        for (poll in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            result = Screens.awaitStartedActivity(2_000) ?: continue
            break
        }
        assertEquals(PaymentResultInformationActivity::class.java.name, result?.component?.className)
        // After the paid order is seen, the server shows the offer as sold, not just published.
        assertEquals(Store.SOLD, stubServer.store.offer(offer.id)!!.status)
        // Once paid, the screen neither asks on and opens the result again nor times out into the error screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        // Five more minutes of looper time start no screen at all.
        assertNull(Screens.awaitStartedActivity(4_000))
    }

    @Test
    fun `the old payment browser at its end redirect hands processing the order id and the basket flag`() {
        // The extras mimic what the browser gets: a transaction whose URL is on the server, an
        // order with id 42 and status "placed" built from the app's field names, and the basket
        // flag.
        val data = Intent()
            .putExtra(Extras.TRANSACTION, SaleTransaction(5, 12_000, null, "${stubServer.url}/payment/42", null))
            .putExtra(Extras.ORDER, SaleOrder(JSONObject().put(F.id(), 42).put(F.status(), JSONObject().put(F.name(), "placed"))))
            .putExtra(Extras.IS_BASKET_PAYMENT, true)
        val viewModel = PaymentWebBrowserViewModel(ApplicationProvider.getApplicationContext(), data)

        // The server's base URL plus the end part, carrying order 42, must be taken over by the
        // view model (true) rather than loaded.
        assertTrue(viewModel.shouldOverrideUrlLoading(stubServer.url + SecretKeyProvider.P24.endUrlPart() + "?order=42"))
        // Runs the main looper so the view model's posted activityToStart value is delivered.
        shadowOf(Looper.getMainLooper()).idle()
        // The pair's second item is a bundle of extras; putting it into an Intent lets the typed
        // getters read the order id and the flag.
        val processing = Intent().putExtras(viewModel.activityToStart.value!!.second!!)
        assertEquals(42, processing.getIntExtra(PaymentProcessingActivity.ORDER_ID_EXTRA, 0))
        assertTrue(processing.getBooleanExtra(PaymentProcessingActivity.IS_BASKET_PAYMENT, false))
    }

    @Test
    fun `a failed promotion payment shows the failure instructions`() {
        // Only the result screen is started, with the error and promotion flags set, and no server
        // call is needed.
        val screen = Screens.start(PaymentResultInformationActivity.createIntent(ApplicationProvider.getApplicationContext(), isError = true, isPromotion = true)).get()
        assertEquals(screen.getString(R.string.payment_provision_fail_instruction_information), screen.requireViewById<TextView>(R.id.tvSubTitle).text.toString())
    }
}
