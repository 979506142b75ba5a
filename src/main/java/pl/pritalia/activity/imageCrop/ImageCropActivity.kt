/*
 * Hosts a uCrop cropping fragment on a screen driven by ImageCropViewModel, which is built from
 * the launching intent and also observes the activity lifecycle. User actions (back, cancel, set
 * photo) and fragment callbacks (loading progress, crop finish) are forwarded to the view model.
 * Its LiveData drives the rest: toolbar title and color, crop options, message dialogs, snackbars,
 * progress, navigation and finishing. The crop fragment is created when crop options are emitted
 * and removed once cropping finishes, so the set-photo button does something only while it is
 * attached.
 */
package pl.pritalia.activity.imageCrop

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.norvilin.library.flog.constants.EventType
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityImageCropBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.view.SnackBarMessage

class ImageCropActivity : BaseActivity(), UCropFragmentCallback {

    private val TAG: String = "ImageCropActivity"

    private lateinit var binding: ActivityImageCropBinding
    private lateinit var viewModel: ImageCropViewModel

    /**
     * Null until setupFragment attaches a fragment, and null again after removeFragmentFromScreen.
     */
    private var ucropFragment: UCropFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_crop)
        // The launching intent goes to the view model through the factory, so the crop setup can
        // come from its extras.
        val factory = ImageCropViewModelFactory((App.applicationContext() as App), intent)

        viewModel = ViewModelProvider(this, factory).get(ImageCropViewModel::class.java)
        // Registered so the view model receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        this@ImageCropActivity.setSupportActionBar(binding.toolbar.toolbar)
        this@ImageCropActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        this@ImageCropActivity.binding.btSetPhoto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A null or detached fragment counts as not added, so a click before options
                // arrive or after a finished crop is only logged.
                val ucropFragmentAdded = ucropFragment?.isAdded ?: false
                App.instance?.logEvent(EventType.BUTTON_CLICK, this.javaClass,"${this@ImageCropActivity.binding.btSetPhoto.text} / added -> $ucropFragmentAdded")
                if (ucropFragmentAdded) {
                    // The view model is told first, then cropAndSaveImage starts the crop, whose
                    // result returns through onCropFinish.
                    viewModel.onSaveClicked()
                    ucropFragment?.cropAndSaveImage()
                }
            }
        })

        this@ImageCropActivity.binding.btCancel.setOnClickListener {
            this.onBackPressed()
        }

        viewModel.let {
            it.title.observe(this@ImageCropActivity, { title -> binding.toolbar.toolbarTitle.text = title })
            it.toolbarBackgroundColor.observe(this@ImageCropActivity, { color -> binding.toolbar.toolbar.setBackgroundColor(color) })

            // Each emission replaces the crop fragment through setupFragment, which ignores a null
            // value.
            it.getUcropOptions().observe(this@ImageCropActivity, { options -> setupFragment(options) })

            it.message.observe(this@ImageCropActivity, { message ->
                if (!message.isNullOrEmpty() && !message.isBlank()) {
                    // Any open dialog is dismissed first. Answering OK goes through onBackPressed,
                    // so the view model decides what happens next.
                    this@ImageCropActivity.messageDialog.dismiss()
                    this@ImageCropActivity.messageDialog.show(message, true, null, false, null, false, null) { answer ->
                        if (answer == AwesomeDialogButtonType.OK) {
                            onBackPressed()
                        }
                    }
                }
            })

            it.snackbarMessage.observe(this@ImageCropActivity, { message ->
                if (message.second.isNullOrEmpty() || message.second.isNullOrBlank()) {
                    SnackBarMessage.hide()
                }
                else {
                    SnackBarMessage.show(
                        this@ImageCropActivity.binding.root,
                        null,
                        message.first,
                        message.second!!,
                        SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                        SnackBarMessage.TextSize.BIG
                    )
                }
            })

            it.isLoading.observe(this@ImageCropActivity, { state ->
                if (state.first && !Base.isNull(state.second)) {
                    this@ImageCropActivity.progressDialog.setProgressStyle(true, true).show(state.second!!)
                }
                else {
                    this@ImageCropActivity.progressDialog.dismiss()
                }
            })

            it.activityToStart.observe(this@ImageCropActivity, { details -> startActivityWithExtras(this@ImageCropActivity, details, false) })
            it.finishRequested.observe(this@ImageCropActivity, { result -> finishWithResult(info = result) })
        }
    }

    /**
     * Never calls super, so closing happens only when the view model emits finishRequested.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun loadingProgress(showLoader: Boolean) {
        viewModel.onUcropLoadingProgress(showLoader = showLoader)
    }

    override fun onCropFinish(result: UCropFragment.UCropResult) {
        // The result reaches the view model before the fragment is removed.
        viewModel.onCropFinish(result = result)
        removeFragmentFromScreen()
    }

    private fun removeFragmentFromScreen() {
        // Any exception, including from a null fragment, is swallowed, and the field is cleared
        // either way.
        try {
            supportFragmentManager.beginTransaction().remove(ucropFragment!!).commitAllowingStateLoss()
        } catch (e: Exception) {}
        ucropFragment = null
    }

    private fun setupFragment(uCrop: UCrop?) {
        if (uCrop != null) {
            try {
                // Clears the container first so repeated option emissions do not stack views.
                binding.flFragmentContainer.removeAllViews()
                // The fragment's arguments are the extras of the intent that UCrop builds for this
                // activity.
                ucropFragment = uCrop.getFragment(uCrop.getIntent(this).extras)
                supportFragmentManager.beginTransaction().add(binding.flFragmentContainer.id, ucropFragment!!, "UCropFragment").commitAllowingStateLoss()
            }
            catch (exception: Exception) {
                // Failures are only logged, and ucropFragment may be left set or unchanged
                // depending on where it failed.
                App.instance?.logEvent(EventType.IMAGE_CROP_RATIO, this.javaClass, "[setupFragment] Exception -> ${exception.message}")
            }
        }
    }

}
