/*
 * Shows a thumbs-up/thumbs-down rating screen whose logic lives in RatingViewModel, with the
 * activity acting only as a view layer. onCreate builds the view model from the launching Intent
 * and attaches it to this activity's lifecycle. It then subscribes to the view model's LiveData
 * streams: texts, errors, loading state, snackbars, interaction locking, navigation and finishing.
 * Only after that does it forward the two thumb clicks back to the view model.
 */
package pl.pritalia.activity.rating

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityRatingBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SnackbarUtil
import pl.pritalia.util.view.SnackBarMessage

/**
 * Activity: Ocena (kciuk w górę / kciuk w dół)
 */
class RatingActivity : BaseActivity() {

    private lateinit var binding: ActivityRatingBinding
    private lateinit var viewModel: RatingViewModel
    private val TAG = "RatingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating)

        // Utworzenie ViewModel (App)
        val application = App.applicationContext() as App
        // Pobranie danych z extras Intent obiektu
        val intent = getIntent()

        // Inny sposób pobierania ViewModel: z Factory (do przekazywania parametrów przez Intent)
        val factory = RatingViewModelFactory(application, intent)
        // The factory receives the Intent so the view model can read the launch extras.
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change.
        viewModel = ViewModelProvider(this, factory).get(RatingViewModel::class.java)
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        // Toolbar jako action bar Activity
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // RatingViewModel do obługi ActivityToolbar
        viewModel.title.observe(this) { binding.toolbar.toolbarTitle.setText(it) }
        viewModel.subTitle.observe(this) { binding.tvSubTitle.setText(it) }

        // RatingViewModel do obługi SnackBar
        viewModel.message.observe(this) {
            if (Base.isNull(it)) return@observe
            SnackbarUtil.showError(this, binding.root, it)
        }

        // status.first asks for the dialog and status.second carries its text. The dialog is shown
        // only when both are present; otherwise it is dismissed. It is dismissed before being
        // restyled and shown again.
        viewModel.isLoading.observe(this) { status ->
            if (status.first and !Base.isNull(status.second)) {
                progressDialog.dismiss()
                progressDialog
                    .setProgressStyle(true, true)
                    .show(status.second!!)
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.snackbarMessage.observe(this, { message ->
            if (message.second == null || message.second!!.isEmpty() || message.second!!.isBlank()) {
                SnackBarMessage.hide()
            }
            else {
                SnackBarMessage.show(binding.root,null,
                    message.first,
                    message.second!!, SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                    SnackBarMessage.TextSize.BIG)
            }
        }
        )

        // RatingViewModel Disable/Enable all buttons/gestures.
        viewModel.isUserInteractionEnabled.observe(this) {
            // One boolean enables or disables both thumb buttons and the toolbar back button
            // together.
            binding.apply {
                flThumbDown.isEnabled = it
                flThumbUp.isEnabled = it
                toolbar.toolbarBack.isEnabled = it
            }
        }

        // Uruchamianie kolejnego Activity zleconego przez RatingViewModel
        viewModel.activityToStart.observe(this, { activityDetails ->
            startActivityWithExtras(this, activityDetails, false)
        })

        // The extras emitted by the view model become this activity's result when it finishes.
        viewModel.finishRequested.observe(this, { extras ->
            finishWithResult(extras)
        })

        // Obserwatory i nasłuchiwacze przycisków

        // Obsługa przycisków kciuk w dół / kciuk w górę
        binding.flThumbDown.setOnClickListener {
            // Clicks only notify the view model; any visible outcome arrives through the observers
            // above.
            viewModel.onThumbDownClicked()
        }

        binding.flThumbUp.setOnClickListener {
            viewModel.onThumbUpClicked()
        }

    }

}
