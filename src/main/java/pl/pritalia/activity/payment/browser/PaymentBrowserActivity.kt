/*
 * Hosts a payment page in a WebView and hands navigation decisions to PaymentBrowserViewModel.
 * onCreate reads the extras written by createIntent and passes them to the view model, then wires
 * up the WebView and starts collecting view-model events. Every URL the page tries to navigate to
 * goes through shouldOverrideUrlLoading to viewModel.onRedirect. The view model answers with
 * events: LoadUrl drives the WebView, and NavigatePaymentProcessing opens
 * PaymentProcessingActivity with the order id and flags.
 */
package pl.pritalia.activity.payment.browser

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach

import dagger.hilt.android.AndroidEntryPoint

import pl.pritalia.R
import pl.pritalia.activity.payment.processing.PaymentProcessingActivity
import pl.pritalia.databinding.ActivityWebBrowserBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.extension.collectOnViewLifecycle

@AndroidEntryPoint
class PaymentBrowserActivity : Hilt_PaymentBrowserActivity() {

    /**
     * Inflated on first access; the NONE mode skips locking, so it must only be touched from the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebBrowserBinding.inflate(layoutInflater) }
    private val viewModel: PaymentBrowserViewModel by viewModels()

    /**
     * Kept in fields so onDestroy can drop the activity's own references to both clients.
     */
    private var webChromeClient: WebChromeClient? = null
    private var webViewClient: WebViewClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the URL extra is absent, the view model is never told about the extras; the id then
        // falls back to 0 and the flags to false.
        val url = intent.getStringExtra(PAYMENT_URL_EXTRA)
        val id = intent.getIntExtra(PAYMENT_PRODUCT_ID_EXTRA, 0)
        val isBasket = intent.getBooleanExtra(IS_BASKET_PAYMENT, false)
        val isPromotion = intent.getBooleanExtra(IS_PROMOTION, false)
        val isAnnoucement = intent.getBooleanExtra(IS_ANNOUCEMENT_EXTRA, false)

        if (url != null) {
            viewModel.onExtrasReceived(url, id, isBasket, isPromotion, isAnnoucement)
        }

        // The clients are attached and settings applied before event collection starts, so a
        // LoadUrl event reaches a fully configured WebView.
        initBrowser()
        initViews()

        collectOnViewLifecycle(viewModel.event) {
            onNewEvent(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webChromeClient = null
        webViewClient = null
    }

    private fun initViews() {
        binding.apply {
            toolbar.apply {
                toolbarTitle.text =
                    getString(R.string.payu_payment_url_redirect_title)
                toolbarBack.apply {
                    // Click listener is set once attached and cleared on detach
                    doOnAttach { setOnClickListener { finish() } }
                    doOnDetach { setOnClickListener(null) }
                }
            }

            // Pinch zoom works but no on-screen zoom buttons are drawn; wide viewport plus
            // overview mode lets the page fit the screen width.
            wvBrowser.settings.apply {
                allowFileAccess = false
                builtInZoomControls = false
                setSupportZoom(true)
                loadWithOverviewMode = true
                displayZoomControls = false
                useWideViewPort = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                domStorageEnabled = true
            }

            // Passing true also removes the disk cache, so each opened page starts without cached
            // resources or back history.
            wvBrowser.clearCache(true)
            wvBrowser.clearHistory()
        }
    }

    private fun initBrowser() {
        binding.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissions.Callback?
                ) {
                    // Asks the user before granting geolocation to the page
                    if (!Base.isNull(callback)) {
                        // Every outcome, including dismissing the dialog, answers the callback
                        // with retain set to false, so the choice is not remembered.
                        AlertDialog.Builder(this@PaymentBrowserActivity)
                            .setMessage("$origin would like to use your location")
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                callback?.invoke(origin, true, false)
                            }
                            .setNegativeButton(android.R.string.cancel) { _, _ ->
                                callback?.invoke(origin, false, false)
                            }
                            .setOnCancelListener {
                                callback?.invoke(origin, false, false)
                            }
                            .show()
                    }
                    super.onGeolocationPermissionsShowPrompt(origin, callback)
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // True tells the WebView not to load the URL itself, and false lets it load
                    // normally. A null request turns into the string "null" here.
                    return viewModel.onRedirect(request?.url.toString())
                }
            }

            wvBrowser.webChromeClient = webChromeClient
            wvBrowser.webViewClient = webViewClient as WebViewClient
        }
    }

    /**
     * LoadUrl drives the WebView directly. NavigatePaymentProcessing starts the processing screen
     * without finishing this activity.
     */
    private fun onNewEvent(event: PaymentBrowserViewEvent) {
        when (event) {
            is PaymentBrowserViewEvent.LoadUrl -> binding.wvBrowser.loadUrl(event.url)
            is PaymentBrowserViewEvent.NavigatePaymentProcessing -> {
                startActivity(
                    PaymentProcessingActivity.createIntent(
                        this,
                        event.orderId,
                        event.isBasketPayment,
                        event.isPromotion,
                        event.isAnnoucement
                    )
                )
            }
        }
    }

    companion object {
        const val PAYMENT_URL_EXTRA = "PAYMENT_URL_EXTRA"
        const val PAYMENT_PRODUCT_ID_EXTRA = "PAYMENT_PRODUCT_ID_EXTRA"
        const val IS_BASKET_PAYMENT = "IS_BASKET_PAYMENT"
        const val IS_ANNOUCEMENT_EXTRA = "IS_ANNOUCEMENT_EXTRA"
        private const val IS_PROMOTION = "IS_PROMOTION"

        /**
         * The keys written here are the ones onCreate reads back. The order id is stored under
         * PAYMENT_PRODUCT_ID_EXTRA, and the flags default to false.
         */
        fun createIntent(
            context: Context,
            paymentUrl: String,
            orderId: Int,
            isBasketPayment: Boolean = false,
            isPromotion: Boolean = false,
            isAnnoucement: Boolean = false
        ): Intent {
            return Intent(context, PaymentBrowserActivity::class.java).apply {
                putExtra(PAYMENT_URL_EXTRA, paymentUrl)
                putExtra(PAYMENT_PRODUCT_ID_EXTRA, orderId)
                putExtra(IS_BASKET_PAYMENT, isBasketPayment)
                putExtra(IS_PROMOTION, isPromotion)
                putExtra(IS_ANNOUCEMENT_EXTRA, isAnnoucement)
            }
        }
    }
}
