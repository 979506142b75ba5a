/*
 * Displays HTML content supplied by StaticPageViewModel in a WebView that has scripts, storage and
 * caching turned off. onCreate binds the layout, builds the view model from the launching intent,
 * wires the toolbar to back and refresh, configures the WebView and then observes the view model's
 * LiveData for title, page content, loading state, errors, snackbars, navigation and finishing.
 * Data flows one way into the views, while the WebView client reports page completion and link
 * clicks back to the view model. The binding and view model are assigned before any listener or
 * observer that uses them is registered.
 */
package pl.pritalia.activity.staticPage

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import java.nio.charset.StandardCharsets
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityStaticPageBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SnackbarUtil
import pl.pritalia.util.view.SnackBarMessage

class StaticPageActivity : BaseActivity() {

    private val TAG = "StaticPageActivity"
    private lateinit var binding: ActivityStaticPageBinding
    private lateinit var viewModel: StaticPageViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_static_page)

        // A factory is needed because the view model is built from the App and the launching
        // intent; ViewModelProvider returns the same instance for this activity across
        // configuration changes.
        viewModel = ViewModelProvider(
            this,
            StaticPageViewModelFactory(App.applicationContext() as App, intent)
        ).get(StaticPageViewModel::class.java)

        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        binding.toolbar.toolbarAction.setOnClickListener { viewModel.onRefreshRequested() }

        setSupportActionBar(binding.toolbar.toolbar)
        // The non-null assertion holds because setSupportActionBar was called with a toolbar on
        // the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        // With no cache, and the cache cleared below, each load reflects the content just
        // supplied.
        binding.wvBrowser?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.wvBrowser?.settings?.allowFileAccess = true
        binding.wvBrowser?.settings?.builtInZoomControls = false
        binding.wvBrowser?.settings?.setSupportZoom(false)
        binding.wvBrowser?.settings?.loadWithOverviewMode = true
        binding.wvBrowser?.settings?.displayZoomControls = false
        binding.wvBrowser?.settings?.useWideViewPort = false

        binding.wvBrowser?.settings?.javaScriptEnabled = false
        binding.wvBrowser?.settings?.javaScriptCanOpenWindowsAutomatically = false
        binding.wvBrowser?.settings?.domStorageEnabled = false
        binding.wvBrowser?.settings?.databaseEnabled = false
        binding.wvBrowser?.settings?.allowContentAccess = false
        binding.wvBrowser?.settings?.setGeolocationEnabled(false)
        binding.wvBrowser?.settings?.saveFormData = false
        binding.wvBrowser?.settings?.setNeedInitialFocus(false)
        binding.wvBrowser?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        binding.wvBrowser?.clearCache(true)
        binding.wvBrowser?.clearFormData()
        binding.wvBrowser?.clearMatches()
        binding.wvBrowser?.clearHistory()
        binding.wvBrowser?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                viewModel.onLoadingFinished()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The view model decides per URL; returning true stops the WebView from navigating
                // itself, false lets it load the link.
                return viewModel.onLinkClicked(url)
            }
        }

        viewModel.title.observe(this, { toolbarTitle ->
            binding.toolbar.toolbarTitle.text = toolbarTitle
        })

        viewModel.staticInformation.observe(this, { statisInformationNewest ->
            if (statisInformationNewest == null) {
                binding.wvBrowser?.loadUrl("about:blank")
            }

            Log.d("staticPageTAG", "[getStaticInformation] content -> ${statisInformationNewest?.content}")

            // A null page or null content falls back to an empty string, so an empty document is
            // loaded.
            val content = statisInformationNewest?.content ?: ""

            // Content goes in as an HTML string, and relative paths in it resolve against the
            // app's assets folder.
            binding.wvBrowser?.loadDataWithBaseURL(
                "file:///android_asset/",
                content,
                "text/html",
                StandardCharsets.UTF_8.name(),
                null
            )
        })

        viewModel.isLoading.observe(this, { progressInfo ->
            if (progressInfo.first && !Base.isNull(progressInfo.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(progressInfo.second!!)
            } else {
                progressDialog.dismiss()
            }
        })

        viewModel.message.observe(this, { message ->
            if (Base.isNull(message)) return@observe
            SnackbarUtil.showError(this, binding.root, message)
        })

        viewModel.snackbarMessage.observe(this, { snackBar ->
            if (snackBar.second != null && snackBar.second?.isNotBlank() == true) {
                SnackBarMessage.show(
                    binding.root,
                    null,
                    snackBar.first,
                    snackBar.second!!,
                    SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                    SnackBarMessage.TextSize.BIG
                )
            } else SnackBarMessage.hide()
        })

        viewModel.activityToStart.observe(this, { activityDetails ->
            startActivityWithExtras(this, activityDetails, false)
        })

        viewModel.finishRequested.observe(this, { result ->
            finishWithResult(result)
        })

    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // Destroying the WebView releases its resources once the activity is gone.
            binding.wvBrowser?.destroy()
        } catch (ex: Exception) {
            // failures while releasing the WebView are ignored
        }
    }
}
