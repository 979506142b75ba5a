/*
 * Renders the outcome of a password reset and holds no state of its own beyond the binding and
 * view model. onCreate inflates the layout, builds a ResetPasswordSuccessViewModel from the App
 * instance and the launching intent, and registers it on the activity lifecycle. Every visible
 * change is then pushed from the view model's LiveData: toolbar and header texts, the tick or
 * cross icon, progress and message dialogs, snackbars, navigation and finishing. The observers run
 * only after the binding exists, so the binding must stay assigned before any of them is
 * registered.
 */
package pl.pritalia.activity.resetPasswordSuccess

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityResetPasswordSuccessBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.view.SnackBarMessage

class ResetPasswordSuccessActivity : BaseActivity() {

    private val TAG = "ResetPasswordSuccessActivity"

    /**
     * Each icon is loaded on its first use. getDrawable may return null, in which case
     * setImageDrawable clears the icon.
     */
    private val checkDrawable: Drawable? by lazy { ContextCompat.getDrawable(this, R.drawable.ic_baseline_check) }
    private val closeDrawable: Drawable? by lazy { ContextCompat.getDrawable(this, R.drawable.ic_baseline_close) }

    private lateinit var binding: ActivityResetPasswordSuccessBinding
    private lateinit var viewModel: ResetPasswordSuccessViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password_success)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        val application = App.applicationContext() as App
        // The factory is handed the intent this activity was started with, together with the
        // application instance.
        val factory = ResetPasswordSuccessViewModelFactory(application, intent)
        viewModel = ViewModelProvider(this, factory)[ResetPasswordSuccessViewModel::class.java]
        // Registering the view model here lets it receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        viewModel.title.observe(this) { title -> binding.toolbar.toolbarTitle.text = title }

        // pair.first is the loading flag and pair.second the dialog text. The dialog shows only
        // when both are present; any other emission just dismisses it.
        viewModel.isLoading.observe(this) { pair ->

            if (pair.first && !Base.isNull(pair.second)) {
                // Dismissing first means a new emission replaces an open dialog instead of
                // stacking a second one.
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(pair.second!!)
            } else progressDialog.dismiss()
        }

        viewModel.error.observe(this) { data ->
            val message = data?.message
            // A null, empty or blank error is ignored and leaves any open dialog as it is, unlike
            // the message observer below.
            if (data != null && !message.isNullOrEmpty() && !message.isBlank()) {
                messageDialog.dismiss()
                messageDialog.show(data.message)
            }
        }

        viewModel.message.observe(this) { message ->
            if (!message.isNullOrEmpty() && !message.isBlank()) {
                messageDialog.dismiss()
                messageDialog.showWithoutButtons(message)
            } else messageDialog.dismiss()
        }

        // data.first is the snackbar color and data.second its text. Empty or blank text hides the
        // current snackbar.
        viewModel.snackbarMessage.observe(this) { data ->
            val message = data.second
            if (!message.isNullOrEmpty() && !message.isBlank()) {
                val color = data.first
                SnackBarMessage.show(binding.root, null, color, data.second!!, SnackBarMessage.DisplayDuration.CUSTOM_LONG, SnackBarMessage.TextSize.BIG)
            } else SnackBarMessage.hide()
        }

        viewModel.activityToStart.observe(this) { activityDetails ->
            startActivityWithExtras(this, activityDetails, false)
        }

        viewModel.intentToStartActivity.observe(this) { data ->
            startActivityWithExtras(data, false)
        }

        // The emitted value is passed unchanged to finishWithResult.
        viewModel.finishRequested.observe(this) { finishWithResult(it) }
        viewModel.headerText.observe(this) { header -> binding.tvHeader.text = header }
        viewModel.headerSubText.observe(this) { subText -> binding.tvSubTitle.text = subText }
        // true shows the check icon, false the close icon.
        viewModel.isSuccess.observe(this) { isSuccess ->
            binding.ivTick.setImageDrawable(if (isSuccess) checkDrawable else closeDrawable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
