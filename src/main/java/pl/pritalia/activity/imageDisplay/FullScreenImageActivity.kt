/*
 * Shows one image full screen. The activity builds its view model from the launching intent,
 * observes the image URL and loads that image through a Picasso target into the bound image view.
 * Navigation and finishing are driven by the view model's activityToStart and finishRequested
 * streams, and the back key is handed to the view model.
 */
package pl.pritalia.activity.imageDisplay

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityImageDisplayBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader

class FullScreenImageActivity : BaseActivity() {

    private lateinit var viewModel: FullscreenImageViewModel
    private var binding: ActivityImageDisplayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A systemUiVisibility of 0 clears every system UI flag, so the status and navigation bars
        // are shown normally.
        this.window?.decorView?.apply {
            systemUiVisibility = 0
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_display)
        val factory = FullscreenImageViewModelFactory(App.applicationContext() as App, intent)
        viewModel = ViewModelProvider(this, factory).get(FullscreenImageViewModel::class.java)
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        // Only a successful load changes the view. Failure and placeholder callbacks do nothing,
        // so a failed load leaves the image view as it was.
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                binding?.pvImage?.setImageBitmap(bitmap)
            }

            override fun onBitmapFailed(e: java.lang.Exception, errorDrawable: Drawable) {}
            override fun onPrepareLoad(placeHolderDrawable: Drawable) {}
        }

        viewModel.imageUrl.observe(this) {
            // A missing URL extra gives a null value here, and nothing is loaded.
            if (Base.isNull(it)) return@observe
            PicassoLoader.getInstance().load(it, target)
        }

        viewModel.activityToStart.observe(this) {
            startActivityWithExtras(this, it, false)
        }

        viewModel.finishRequested.observe(this) {
            finishWithResult(it)
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        // The default back handling is not called, so the activity finishes only when the view
        // model emits finishRequested.
        viewModel.onBackPressed()
    }

}
