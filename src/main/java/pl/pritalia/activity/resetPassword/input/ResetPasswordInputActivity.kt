/*
 * Runs a password-reset screen where the user enters an email and a new password twice, while a
 * ViewModel holds all state and decides what happens. Edits flow out through three TextWatchers
 * into the view model's input methods. Values flow back through LiveData observers to the fields,
 * error labels, progress and message dialogs, snackbar and navigation. Whenever text is written
 * into a field from code, that field's watcher is detached first so the write is not reported back
 * as user input. The interaction flag attaches or detaches the watchers and enables or disables
 * every control together.
 */
package pl.pritalia.activity.resetPassword.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.databinding.ActivityResetPasswordInputBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.extension.startManagingEndIconVisibility
import pl.pritalia.util.extension.stopManagingEndIconVisibility
import pl.pritalia.util.view.SnackBarMessage

class ResetPasswordInputActivity : BaseActivity() {

    private val TAG = ResetPasswordInputActivity::class.java.simpleName

    /**
     * Both lateinit fields are assigned in onCreate; the watcher objects below only read them when
     * text changes, so they must not fire before onCreate has run.
     */
    private lateinit var viewModel: ResetPasswordInputViewModel
    private lateinit var binding: ActivityResetPasswordInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be in place before anything below touches a view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password_input)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener({ onBackPressed() })

        // The factory receives the application object and the launching intent, so the view model
        // is built with whatever the intent carried.
        val factory = ResetPasswordInputViewModelFactory(App.applicationContext() as App, intent)
        viewModel = ViewModelProvider(this, factory).get(ResetPasswordInputViewModel::class.java)
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events directly.
        lifecycle.addObserver(viewModel)

        /* Text fields */
        binding.tilEmail.startManagingEndIconVisibility(R.drawable.ic_baseline_clear, R.drawable.ic_baseline_clear)
        // Tapping the clear icon goes to the view model instead of clearing the field here, so the
        // view model stays the owner of the email value.
        binding.tilEmail.setEndIconOnClickListener { viewModel.onEmailCleared() }

        binding.toolbar.toolbarBack.setOnClickListener({ onBackPressed() })

        /* Click Listeners */
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener({ onBackPressed() })
        // The order matters: the password fields are masked again and the keyboard hidden before
        // the request starts, so no plain-text password stays visible while the request runs.
        binding.btChange.setOnClickListener {

            // Mask the password fields again
            binding.tiePassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.tiePasswordRepeat.transformationMethod = PasswordTransformationMethod.getInstance()

            // Force hide virtual keyboard
            Base.Keyboard.forceHide(this)

            // Request the password reset
            viewModel.onResetClicked()
        }

        viewModel.title.observe(this) { value: String? -> binding.toolbar.toolbarTitle.text = value }
        // One flag controls both visibility and enabled state; GONE also removes the field from
        // the layout.
        viewModel.getEmailFieldEnabled().observe(this) { enabled: Boolean ->
            binding.tilEmail.visibility = if (enabled) View.VISIBLE else View.GONE
            binding.tilEmail.isEnabled = enabled
        }
        // A loader is shown only when the flag is true and the text is non-null. For example,
        // (true, "Sending") dismisses any current dialog and shows a new one with that text, while
        // (true, null) or (false, anything) only dismisses it.
        viewModel.isLoading.observe(this) { loader: Pair<Boolean, String?> ->
            if (loader.first && !Base.isNull(loader.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(loader.second!!)
            } else {
                progressDialog.dismiss()
            }
        }
        // A null or blank error message is ignored and leaves any open dialog as it is; otherwise
        // the current dialog is replaced by the error.
        viewModel.error.observe(this) { error: DialogMessage? ->
            if (error?.message.isNullOrEmpty() || error?.message!!.isBlank()) return@observe
            messageDialog.dismiss()
            messageDialog.show(error?.message!!)
        }
        // A blank or null message works as a hide signal; a real message is shown in a dialog
        // without buttons.
        viewModel.message.observe(this) { message: String? ->
            if (message.isNullOrEmpty() || message.isBlank()) {
                messageDialog.dismiss()
            } else {
                messageDialog.dismiss()
                messageDialog.showWithoutButtons(message)
            }
        }
        // As with messages, a blank second value hides the snackbar; otherwise first picks the
        // snackbar type.
        viewModel.snackbarMessage.observe(this) { message: Pair<SnackBarMessage.TYPE, String?> ->
            if (message.second.isNullOrEmpty() || message.second!!.isBlank()) {
                SnackBarMessage.hide()
            } else {
                SnackBarMessage.show(binding.root, null, message.first, message.second!!,
                    SnackBarMessage.DisplayDuration.CUSTOM_LONG, SnackBarMessage.TextSize.BIG
                )
            }
        }
        // When disabled, the watchers are detached so nothing reaches the view model, and focus
        // and keyboard are cleared. When enabled, each watcher is removed before it is added
        // because a TextView keeps a list of watchers and would call a watcher added twice twice
        // per edit.
        viewModel.isUserInteractionEnabled.observe(this) { enabled: Boolean ->
            if (!enabled) {
                binding.tieEmail.removeTextChangedListener(emailTextWatcher)
                binding.tiePassword.removeTextChangedListener(passwordTextWatcher)
                binding.tiePasswordRepeat.removeTextChangedListener(passwordConfirmTextWatcher)
                binding.tiePasswordRepeat.clearFocus()
                binding.tieEmail.clearFocus()
                binding.tiePassword.clearFocus()
                binding.tiePasswordRepeat.clearFocus()
                Base.Keyboard.forceHide(this)
            } else {
                binding.tieEmail.removeTextChangedListener(emailTextWatcher)
                binding.tieEmail.addTextChangedListener(emailTextWatcher)
                binding.tiePassword.removeTextChangedListener(passwordTextWatcher)
                binding.tiePassword.addTextChangedListener(passwordTextWatcher)
                binding.tiePasswordRepeat.removeTextChangedListener(passwordConfirmTextWatcher)
                binding.tiePasswordRepeat.addTextChangedListener(passwordConfirmTextWatcher)
            }
            // These assignments run in both branches, so every control follows the flag.
            binding.ncvScroll.isEnabled = enabled
            binding.toolbar.toolbarBack.isEnabled = enabled
            binding.tilEmail.isEnabled = enabled
            binding.tilPassword.isEnabled = enabled
            binding.tilPasswordRepeat.isEnabled = enabled
            binding.tieEmail.isEnabled = enabled
            binding.tiePassword.isEnabled = enabled
            binding.tiePasswordRepeat.isEnabled = enabled
            binding.btChange.isEnabled = enabled
        }

        /* Text editors */
        viewModel.emailText.observe(this) { value: Pair<Boolean, String?> ->
            if (value.first) return@observe
            binding.tieEmail.removeTextChangedListener(emailTextWatcher)
            binding.tieEmail.setTextAndPutCursorAtTheEnd(value.second)
            binding.tieEmail.addTextChangedListener(emailTextWatcher)
        }
        // Same pattern as the email field, for the password.
        viewModel.passwordText.observe(this) { value: Pair<Boolean, String?> ->
            if (value.first) return@observe
            binding.tiePassword.removeTextChangedListener(passwordTextWatcher)
            binding.tiePassword.setTextAndPutCursorAtTheEnd(value.second)
            binding.tiePassword.addTextChangedListener(passwordTextWatcher)
        }
        // Same pattern again, for the repeated password.
        viewModel.passwordRepeatText.observe(this) { value: Pair<Boolean, String?> ->
            if (value.first) return@observe
            binding.tiePasswordRepeat.removeTextChangedListener(passwordConfirmTextWatcher)
            binding.tiePasswordRepeat.setTextAndPutCursorAtTheEnd(value.second)
            binding.tiePasswordRepeat.addTextChangedListener(passwordConfirmTextWatcher)
        }
        // first turns the error area on or off, and second is the text shown in it.
        viewModel.emailTextfieldErrorState.observe(this) { value: Pair<Boolean,String?> ->
            binding.tilEmail.isErrorEnabled = value.first
            binding.tilEmail.error = value.second
        }
        viewModel.passwordTextfieldErrorState.observe(this) { value: Pair<Boolean,String?> ->
            binding.tilPassword.isErrorEnabled = value.first
            binding.tilPassword.error = value.second
        }
        viewModel.passwordRepeatTextfieldErrorState.observe(this) { value: Pair<Boolean,String?> ->
            binding.tilPasswordRepeat.isErrorEnabled = value.first
            binding.tilPasswordRepeat.error = value.second
        }

        /* Navigation */
        viewModel.activityToStart.observe(this) { details ->
            startActivityWithExtras(this@ResetPasswordInputActivity, details, false)
        }
        viewModel.intentToStartActivity.observe(this) { details ->
            startActivityWithExtras(
                details, false
            )
        }
        // Closes the screen and passes along whatever result the view model supplied.
        viewModel.finishRequested.observe(this) { result ->
            finishWithResult(
                result
            )
        }
    }

    /**
     * Releases the end-icon handling started in onCreate and detaches all three watchers from
     * their fields.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.tilEmail.stopManagingEndIconVisibility()
        binding.tieEmail.removeTextChangedListener(emailTextWatcher)
        binding.tiePassword.removeTextChangedListener(passwordTextWatcher)
        binding.tiePasswordRepeat.removeTextChangedListener(passwordConfirmTextWatcher)
    }

    /**
     * During the view model call the watcher detaches itself, so any text the view model writes
     * back into this field does not fire it again, and then it reattaches. For example, typing "a"
     * calls onEmailInput("a") once.
     */
    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.tieEmail.removeTextChangedListener(this)
            viewModel.onEmailInput(s.toString())
            binding.tieEmail.addTextChangedListener(this)
        }
    }

    /**
     * Same self-detaching pattern, reporting password edits.
     */
    private val passwordTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.tiePassword.removeTextChangedListener(this)
            viewModel.onPasswordInput(s.toString())
            binding.tiePassword.addTextChangedListener(this)
        }
    }

    /**
     * Same self-detaching pattern, reporting the repeated password.
     */
    private val passwordConfirmTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.tiePasswordRepeat.removeTextChangedListener(this)
            viewModel.onPasswordRepeatInput(s.toString())
            binding.tiePasswordRepeat.addTextChangedListener(this)
        }
    }

}
