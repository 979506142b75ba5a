/*
 * Shows an update prompt with two buttons: cancel closes the activity, and update opens the app's
 * store page through a market URI. The view binding is inflated on first use in onCreate and set
 * as the content view, and then the button listeners are wired. Each listener is set when its
 * button attaches to a window and cleared when it detaches.
 */
package pl.pritalia.activity.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import pl.pritalia.databinding.ActivityAppUpdateBinding

class AppUpdateActivity : AppCompatActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, and this binding is only read from onCreate and
     * initViews, both on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAppUpdateBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.cancelButton.apply {
            // attach the click listener only while the view is in a window
            doOnAttach { setOnClickListener { finish() } }
            // Clearing the listener on detach drops the lambda that holds a reference to this
            // activity.
            doOnDetach { setOnClickListener(null) }
        }
        binding.updateButton.apply {
            doOnAttach { setOnClickListener { openPlayStore() } }
            doOnDetach { setOnClickListener(null) }
        }
    }

    private fun openPlayStore() {
        // If no app can handle the market URI, the exception is swallowed and the screen simply
        // stays open.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL)),
            )
        } catch (e: ActivityNotFoundException) {
            // no app on this device can open the store link
        }
    }

    companion object {
        private const val MARKET_URL = "market://details?id=pl.pritalia"
    }
}
