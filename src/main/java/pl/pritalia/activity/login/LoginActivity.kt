/*
 * Runs the login screen: it passes the launch extras (whether the user just registered, plus any
 * email and password) to LoginViewModel, then turns the view model's LiveData and state flow into
 * changes on the fields, toolbar, dialogs, snackbars, the activation-link bottom sheet and
 * navigation. User actions reach the view model through text watchers and click listeners, so the
 * screen logic lives in the view model. Deep links are handled both from the launch intent at the
 * end of onCreate and from later intents in onNewIntent. Activity results are also forwarded to
 * the view model.
 */
package pl.pritalia.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.pritalia.R
import pl.pritalia.activity_fragment.bottomSheet.RegisterActivationLinkInformationBottomSheet
import pl.pritalia.data.constants.Extras
import pl.pritalia.databinding.ActivityLoginBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType
import pl.pritalia.util.extension.SnackbarType
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.protect
import pl.pritalia.util.extension.showSnackbar
import pl.pritalia.util.extension.startManagingEndIconVisibility
import pl.pritalia.util.extension.stopManagingEndIconVisibility
import pl.pritalia.util.view.SnackBarMessage

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    companion object{
        val TAG: String = "LoginActivity"
    }

    private lateinit var binding: ActivityLoginBinding

    @Inject
    lateinit var loginViewModelFactory: LoginViewModelFactory

    private var registerActivationLinkBottomSheet: RegisterActivationLinkInformationBottomSheet? = null

    /**
     * The factory is built lazily, so the injected loginViewModelFactory is first read when
     * viewModel is first accessed in onCreate, after super.onCreate.
     */
    internal val viewModel: LoginViewModel by viewModels {
        LoginViewModel.providesFactory(
            assistedFactory = loginViewModelFactory,
            application = application
        )
    }

    // The watcher is detached while the view model handles the input so that it is not re-triggered
    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            binding.tieEmail.removeTextChangedListener(this)
            // Passing true marks the text as typed by the user; the userEmail observer ignores
            // pairs whose first element is true, so typed text is never written back into the
            // field.
            viewModel.onEmailInput(true, s.toString())
            binding.tieEmail.addTextChangedListener(this)
        }
    }

    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            binding.tiePassword.removeTextChangedListener(this)
            // Same pattern as the email watcher: the true flag makes the userPassword observer
            // skip this value.
            viewModel.onPasswordInput(true, s.toString())
            binding.tiePassword.addTextChangedListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        val afterRegister = intent.getBooleanExtra(Extras.AFTER_REGISTER, false)
        val email = intent.getStringExtra(Extras.EMAIL)
        val password = intent.getStringExtra(Extras.PASSWORD)

        Log.d(TAG, "afterRegister -> $afterRegister")
        Log.d(TAG, "email -> $email")
        // Only whether a password is present is logged, never its value.
        Log.d(TAG, "password -> ${if (password == null) "null" else "***"}")

        viewModel.receiveIntentExtras(args = LoginViewModelArgs(afterRegister = afterRegister, email = email, password = password))

        // Only a non-null error in each emitted state is turned into a snackbar, as onNewState
        // shows.
        collectOnViewLifecycle(viewModel.state, ::onNewState)
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events directly.
        lifecycle.addObserver(viewModel)

        window.protect()

        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        binding.btLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Base.Keyboard.forceHide(this@LoginActivity)

                // Resets the transformation so the password is masked again before the login
                // request starts, even if it was shown in plain text.
                binding.tiePassword.transformationMethod = PasswordTransformationMethod.getInstance()

                viewModel.onLoginClicked()
            }
        })

        binding.btForgotPassword.setOnClickListener { viewModel.onRecoverPasswordClicked() }
        // The same clear icon is passed for both states, so the layout decides only whether the
        // icon is shown; onDestroy undoes this with stopManagingEndIconVisibility.
        binding.tilEmail?.startManagingEndIconVisibility(R.drawable.ic_baseline_clear, R.drawable.ic_baseline_clear)
        binding.tilEmail.setEndIconOnClickListener { viewModel.onEmailCleared() }

        binding.tieEmail.addTextChangedListener(emailTextWatcher)
        binding.tiePassword.addTextChangedListener(passwordTextWatcher)

        viewModel.title.observe(this@LoginActivity) { binding.toolbar.toolbarTitle.setText(it) }
        viewModel.userEmail.observe(this@LoginActivity) {
            // A true first element means the value came from typing, so setting the text again is
            // skipped.
            if(it.first)return@observe
            binding.tieEmail.setText(it.second)
        }

        viewModel.userPassword.observe(this@LoginActivity) {
            if(it.first)return@observe
            binding.tiePassword.setText(it.second)
        }

        viewModel.emailTextfieldErrorState.observe(this@LoginActivity) {
            binding.tilEmail.isErrorEnabled = it.first
            binding.tilEmail.error = it.second
        }

        viewModel.passwordTextfieldErrorState.observe(this@LoginActivity) {
            binding.tilPassword.isErrorEnabled = it.first
            binding.tilPassword.error = it.second
        }

        viewModel.isLoginButtonEnabled.observe(this@LoginActivity) {
            binding.btLogin.isEnabled = it
        }

        viewModel.isLoading.observe(this@LoginActivity, Observer {
            // The dialog opens only when loading is true and a message is present; it is dismissed
            // first so a new message replaces any open dialog rather than stacking on it. Any
            // other pair only closes it.
            if(it.first && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(indeterminate = true, cancelable = true).show(it.second!!)
            }
            else progressDialog.dismiss()
        })


        viewModel.message.observe(this@LoginActivity) {
            // Null, empty and blank messages are ignored; pressing OK in the dialog triggers back
            // navigation.
            if(it.isNullOrEmpty() || it.isBlank())return@observe
            messageDialog.dismiss()
            messageDialog.show(it, true, null, false, null, false, null) { buttonType -> if(buttonType == AwesomeDialogButtonType.OK)this.onBackPressed() }
        }

        viewModel.snackbarMessage.observe(this@LoginActivity) {
            // A null, empty or blank text hides the current snackbar instead of showing an empty
            // one.
            if (it.second != null && (it.second!!.isNotEmpty() && it.second!!.isNotBlank())) SnackBarMessage.show((binding.root), null, it.first, it.second!!, SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG, SnackBarMessage.TextSize.BIG)
            else SnackBarMessage.hide()
        }

        // The current activity stays open when the requested activity starts, because
        // finishBeforeStarting is false.
        viewModel.activityToStart.observe(this@LoginActivity) { activityClass -> startActivityWithExtras(this, activityClass, finishBeforeStarting = false) }
        viewModel.finishRequested.observe(this@LoginActivity) { resultCode -> finishWithResult(resultCode) }

        viewModel.bottomSheetState.observe(this@LoginActivity) {
            when (it) {
                // Collapsed and hidden close the sheet and drop the reference; any other state
                // replaces an open sheet with a new one.
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_HIDDEN -> {
                    registerActivationLinkBottomSheet?.let { rsv ->
                        rsv.dismiss()
                        registerActivationLinkBottomSheet = null
                    }
                }
                else -> {
                    registerActivationLinkBottomSheet?.let { rsv ->
                        rsv.dismiss()
                        registerActivationLinkBottomSheet = null
                    }
                    registerActivationLinkBottomSheet = RegisterActivationLinkInformationBottomSheet { bottomSheetState: Int ->
                        if(bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetState == BottomSheetBehavior.STATE_HIDDEN) { viewModel.onRegisterActivationLinkBottomSheetClosed(async = false) }
                    }.also { rsv -> rsv.show(supportFragmentManager, "RegisterActivationLinkInformationBSheet") }
                }
            }
        }

        viewModel.onDeepLink(intent)
    }

    private fun onNewState(state: LoginViewState) {
        // state.error holds a string resource id, resolved here with getString.
        if (state.error != null) showSnackbar(view = binding.root, type = SnackbarType.Positive, message = getString(state.error!!))
    }

    override fun onNewIntent(intent: Intent) {
        // Intents delivered to the running activity go through the same deep-link handling as the
        // launch intent in onCreate.
        Log.d("activateAccount", "onNewIntent")
        viewModel.onDeepLink(intent)
        super.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        if(registerActivationLinkBottomSheet != null){
            // dismissAllowingStateLoss is used because onDestroy can run after the state has been
            // saved, when a plain dismiss is not allowed.
            registerActivationLinkBottomSheet!!.dismissAllowingStateLoss()
            registerActivationLinkBottomSheet = null
        }
        if(binding.tilEmail != null) binding.tilEmail.stopManagingEndIconVisibility()
        super.onDestroy()
    }
}
