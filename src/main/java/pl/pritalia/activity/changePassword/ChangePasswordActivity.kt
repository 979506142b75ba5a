/*
 * Hosts a change-password form with three fields: old password, new password and a repeat of the
 * new one. Edits in each field reach ChangePasswordViewModel through a text watcher. The view
 * model sends state back through LiveData observed in onCreate: the title, loading and message
 * dialogs, snackbars, navigation and finishing, field text, per-field errors and an interaction
 * flag. The watchers are attached or detached as that flag changes. They are also lifted around
 * every text write the view model requests, so those writes are not echoed back as input.
 */
package pl.pritalia.activity.changePassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivityChangePasswordBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.view.SnackBarMessage

class ChangePasswordActivity : BaseActivity() {

    /**
     * Assigned in onCreate; the watchers and observers read it only from callbacks that fire
     * afterwards.
     */
    private lateinit var binding : ActivityChangePasswordBinding
    private lateinit var viewModel : ChangePasswordViewModel
    private val TAG = "ChangePasswordActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply{
            setDisplayHomeAsUpEnabled(false)
        }
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }


        // The provider is scoped to this activity, so the same view model survives recreation.
        // Adding it as a lifecycle observer lets it react to this activity's lifecycle events.
        viewModel = ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
        lifecycle.addObserver(viewModel)

        binding.toolbar.toolbarBack.setOnClickListener{ onBackPressed() }

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply{
            setDisplayHomeAsUpEnabled(false)
        }
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        // All three fields are masked again and the keyboard is hidden before the click is handed
        // on. No text is passed here: the view model works only from what the watchers reported.
        binding.btChangePassword.setOnClickListener {
            binding.tieOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.tieNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.tieNewPasswordRepeat.transformationMethod = PasswordTransformationMethod.getInstance()
            Base.Keyboard.forceHide(this@ChangePasswordActivity)
            viewModel.onChangePasswordClicked()
        }


        viewModel.title.observe(this, {
            binding.toolbar.toolbarTitle.text = it
        })

        // The pair carries a show flag and a message. For example, (true, "Saving") closes any
        // open dialog and opens a new one, so dialogs never stack, while (true, null) or (false,
        // anything) only closes it.
        viewModel.isLoading.observe(this, {
            if(it.first && !Base.isNull(it.second)){
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(it.second!!)
            }else{
                progressDialog.dismiss()
            }

        })

        // A null error, or one with a blank message, is ignored and leaves any open dialog as it
        // is.
        viewModel.error.observe(this, {
            if(it !=null && !it.message.isNullOrBlank()){
                messageDialog.dismiss()
                messageDialog.show(it.message)
            }
        })

        // This dialog has no buttons, so it closes only when the view model emits a null or blank
        // message.
        viewModel.message.observe(this, {
            if (!it.isNullOrBlank()){
                messageDialog.dismiss()
                messageDialog.showWithoutButtons(it)
            }else messageDialog.dismiss()
        })

        // Blank or null text hides the current snackbar instead of showing an empty one.
        viewModel.snackbarMessage.observe(this, {
            if(!it.second.isNullOrBlank()){
                SnackBarMessage.show(binding.root, null, it.first, it.second!!, SnackBarMessage.DisplayDuration.CUSTOM_LONG, SnackBarMessage.TextSize.BIG)
            }else SnackBarMessage.hide()
        })


        // There are two navigation routes: this one passes the emitted value together with this
        // activity as context, while the next one passes a prepared intent.
        viewModel.activityToStart.observe(this, {
            startActivityWithExtras(this, it, false)
        })

        viewModel.intentToStartActivity.observe(this, {
            startActivityWithExtras(it, false)
        })

        viewModel.finishRequested.observe(this, {
            finishWithResult(it)
        })

        // The write is skipped when the pair's flag is exactly true. Otherwise the watcher is
        // removed around the write so the new text is not sent back through onOldPasswordInput,
        // then attached again.
        viewModel.oldPasswordText.observe(this,{
            if(it.first == true) return@observe
            binding.tieOldPassword.removeTextChangedListener(oldPasswordTextWatcher)
            binding.tieOldPassword.setTextAndPutCursorAtTheEnd(it.second)
            binding.tieOldPassword.addTextChangedListener(oldPasswordTextWatcher)
        })

        viewModel.newPasswordText.observe(this,{
            if(it.first == true) return@observe
            binding.tieNewPassword.removeTextChangedListener(newPasswordTextWatcher)
            binding.tieNewPassword.setTextAndPutCursorAtTheEnd(it.second)
            binding.tieNewPassword.addTextChangedListener(newPasswordTextWatcher)
        })

        // Errors are enabled only when the flag is exactly true, so null counts as false. The
        // error text is copied from the second value in every case.
        viewModel.oldPasswordTextfieldErrorState.observe(this,{
            binding.tilOldPassword.isErrorEnabled = it.first == true
            binding.tilOldPassword.error = it.second
        })

        viewModel.newPasswordTextfieldErrorState.observe(this,{
            binding.tilNewPassword.isErrorEnabled = it.first == true
            binding.tilNewPassword.error = it.second
        })

        viewModel.newPasswordRepeatTextfieldErrorState.observe(this,{
            binding.tilNewPasswordRepeat.isErrorEnabled = it.first == true
            binding.tilNewPasswordRepeat.error = it.second
        })

        // When interaction is off, the watchers are detached so nothing typed reaches the view
        // model, focus is cleared and the keyboard is hidden. When it is on, the watchers are
        // attached again.
        viewModel.isUserInteractionEnabled.observe(this,{
            if(!it){
                binding.tieOldPassword.removeTextChangedListener(oldPasswordTextWatcher)
                binding.tieNewPassword.removeTextChangedListener(newPasswordTextWatcher)
                binding.tieNewPasswordRepeat.removeTextChangedListener(newPasswordRepeatTextWatcher)
                binding.tilNewPassword.clearFocus()
                binding.tieNewPassword.clearFocus()
                binding.tilOldPassword.clearFocus()
                binding.tieNewPassword.clearFocus()
                binding.tieNewPasswordRepeat.clearFocus()
                binding.btChangePassword.clearFocus()
                Base.Keyboard.forceHide(this)
            }else{
                binding.tieOldPassword.addTextChangedListener(oldPasswordTextWatcher)
                binding.tieNewPassword.addTextChangedListener(newPasswordTextWatcher)
                binding.tieNewPasswordRepeat.addTextChangedListener(newPasswordRepeatTextWatcher)
            }
            // Both branches end here, so the container, back button, fields and submit button
            // always follow the same flag.
            binding.clMain.isEnabled = it
            binding.toolbar.toolbarBack.isEnabled = it
            binding.tieOldPassword.isEnabled = it
            binding.tieNewPassword.isEnabled = it
            binding.tilNewPassword.isEnabled = it
            binding.tilOldPassword.isEnabled = it
            binding.tieNewPasswordRepeat.isEnabled = it
            binding.tilNewPasswordRepeat.isEnabled = it
            binding.btChangePassword.isEnabled = it
        })

    }


    // Each watcher detaches itself while passing the input on, so changes made in response don't re-trigger it
    private val newPasswordTextWatcher = object : TextWatcher {
        // Forwards the whole current text after every edit, not just the changed range.
        override fun afterTextChanged(s: Editable?) {
            binding.tieNewPassword.removeTextChangedListener(this)
            viewModel.onNewPasswordInput(s.toString())
            binding.tieNewPassword.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Like the other watchers, this is created with the activity, so it exists before onCreate
     * refers to it. Unlike the other two fields, no observer writes text back into the repeat
     * field.
     */
    private val newPasswordRepeatTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.tieNewPasswordRepeat.removeTextChangedListener(this)
            viewModel.onNewPasswordRepeatInput(s.toString())
            binding.tieNewPasswordRepeat.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    private val oldPasswordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.tieOldPassword.removeTextChangedListener(this)
            viewModel.onOldPasswordInput(s.toString())
            binding.tieOldPassword.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * The three watchers are removed after the base teardown, so later edits cannot reach the view
     * model.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.tieOldPassword.removeTextChangedListener(oldPasswordTextWatcher)
        binding.tieNewPassword.removeTextChangedListener(newPasswordTextWatcher)
        binding.tieNewPasswordRepeat.removeTextChangedListener(newPasswordRepeatTextWatcher)
    }
}
