/*
 * Runs the reset-password screen: the activity builds its view model from the application object
 * and the launching intent, forwards every user action, deep link and activity result to it, and
 * only renders what the view model publishes. Rendering is driven by LiveData observers registered
 * in onCreate. These cover the toolbar title, the progress and message dialogs, the snackbar,
 * navigation, finishing, and the email field's text and error state. The email field and the view
 * model are kept in step in both directions by temporarily detaching the text watcher, so that
 * each side's updates are not echoed back as new input.
 */
package pl.pritalia.activity.resetPassword

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityResetPasswordBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.extension.startManagingEndIconVisibility
import pl.pritalia.util.extension.stopManagingEndIconVisibility
import pl.pritalia.util.view.SnackBarMessage

class ResetPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityResetPasswordBinding

    private val TAG = "ResetPasswordActivity"

    private lateinit var viewModel: ResetPasswordViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_reset_password
        )

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        // The factory gets the application object and the launching intent, so the view model can
        // read extras from the start.
        val viewModelFactory = ResetPasswordViewModelFactory(App.applicationContext() as App, intent)
        viewModel = ViewModelProvider(this, viewModelFactory)[ResetPasswordViewModel::class.java]
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events itself.
        lifecycle.addObserver(viewModel)

        binding.tilEmail.startManagingEndIconVisibility(R.drawable.ic_baseline_clear, R.drawable.ic_baseline_clear)
        // Clearing is delegated to the view model instead of editing the field directly here.
        binding.tilEmail.setEndIconOnClickListener {
            viewModel.onEmailCleared()
        }

        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }
        binding.btReset.setOnClickListener {
            viewModel.onResetPasswordClicked()
        }
        viewModel.title.observe(this){
            binding.toolbar.toolbarTitle.text = it
        }
        viewModel.isLoading.observe(this) {
            // The dialog is shown only when the flag is true and a text is present. Dismissing
            // first replaces any dialog that is already open with the new text.
            if (it.first && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(it.second!!)
            } else
                progressDialog.dismiss()
        }
        viewModel.error.observe(this) {
            if (!it?.message.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.show(it?.message!!)
            }
        }
        viewModel.message.observe(this) {
            // A null or blank message closes the dialog, so the view model can hide it by posting
            // an empty value.
            if (!it.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.showWithoutButtons(it)
            } else
                messageDialog.dismiss()
        }
        viewModel.snackbarMessage.observe(this) { pair ->
            if (!pair.second.isNullOrBlank()) {
                SnackBarMessage.show(
                    binding.root,
                    null,
                    pair.first,
                    pair.second!!,
                    SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                    SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }
        viewModel.activityToStart.observe(this) { activityDetails ->
            startActivityWithExtras(this, activityDetails, false)
        }
        viewModel.intentToStartActivity.observe(this) { pair ->
            startActivityWithExtras(pair, false)
        }
        viewModel.finishRequested.observe(this) { finish ->
            finishWithResult(finish)
        }


        viewModel.getEmailText().observe(this){
            // When the pair's first value is true, the field is left untouched.
            if (it.first) return@observe
            // The watcher is detached while the text is set, so this programmatic change is not
            // reported back through onEmailInput.
            binding.tieEmail.removeTextChangedListener(emailTextWatcher)
            binding.tieEmail.setTextAndPutCursorAtTheEnd(it.second)
            binding.tieEmail.addTextChangedListener(emailTextWatcher)
        }
        viewModel.getEmailTextfieldErrorState().observe(this){
            binding.tilEmail.isErrorEnabled = it.first
            binding.tilEmail.error = it.second
        }

        // This runs after all observers are registered, so anything the view model posts while
        // handling the link is rendered.
        viewModel.onDeepLink(intent)
    }

    /**
     * This property is initialised at construction, before onCreate. Its callbacks reach the
     * lateinit binding and view model only when text changes, by which time both are set.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)  = Unit
        override fun afterTextChanged(s: Editable?) {
            // Removing itself while the view model handles the input stops any text change made
            // during that call from re-entering this method.
            binding.tieEmail.removeTextChangedListener(this)
            viewModel.onEmailInput(s.toString())
            binding.tieEmail.addTextChangedListener(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Only the view model sees the new intent; getIntent keeps returning the launching one
        // because setIntent is not called here.
        viewModel.onDeepLink(intent)
        super.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both helpers attached to the email field in onCreate are detached here.
        binding.tilEmail.stopManagingEndIconVisibility()
        binding.tieEmail.removeTextChangedListener(emailTextWatcher)
    }

}
