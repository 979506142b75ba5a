/*
 * Runs a registration screen with four text fields, two agreement checkboxes whose labels hold
 * clickable link segments, and a register button. User edits go one way into RegisterViewModel
 * through text watchers and listeners. The view model sends state back through the LiveData
 * observers set up in observeViewModelEvents, and sends one-off navigation through an event stream
 * collected in onCreate. Each watcher is detached while its field's text is set from code, so a
 * view-model update is not reported back as user input. While the view model reports interaction
 * as disabled, the watchers are detached and every input is disabled.
 */
package pl.pritalia.activity.register

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.login.LoginActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.databinding.ActivityRegisterBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SafeLinkMovementMethod
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.extension.startManagingEndIconVisibility
import pl.pritalia.util.extension.stopManagingEndIconVisibility
import pl.pritalia.util.view.SnackBarMessage

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity() {
    /**
     * Injected by Hilt during super.onCreate. The viewModel delegate reads it lazily, and its
     * first access comes after that injection.
     */
    @Inject lateinit var registerViewModelFactory: RegisterViewModelFactory
    private lateinit var binding: ActivityRegisterBinding
    private val TAG = "RegisterActivity"

    /**
     * Created lazily on first access, from a factory built from the injected factory plus the
     * application.
     */
    private val viewModel: RegisterViewModel by viewModels {
        RegisterViewModel.providesFactory(
            registerViewModelFactory, application
        )
    }

    /**
     * Only afterTextChanged acts, forwarding the full text on every edit.
     */
    private val loginTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Detached while the view model handles the input, so any text change that call makes
            // on this field right away does not re-enter the watcher.
            binding.tieLogin.removeTextChangedListener(this)
            viewModel.onLoginInput(s.toString())
            binding.tieLogin.addTextChangedListener(this)
        }
    }

    private val emailTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {

            // Same detach, forward, reattach pattern as the login watcher, for the email field.
            binding.tieEmail.removeTextChangedListener(this)
            viewModel.onEmailInput(s.toString())
            binding.tieEmail.addTextChangedListener(this)
        }
    }

    private val passwordTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Same detach, forward, reattach pattern, for the password field.
            binding.tiePassword.removeTextChangedListener(this)
            viewModel.onPasswordInput(s.toString())
            binding.tiePassword.addTextChangedListener(this)
        }
    }

    private val passwordConfirmTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Same pattern for the repeated-password field, forwarded to onPasswordRepeatInput.
            binding.tiePasswordRepeat.removeTextChangedListener(this)
            viewModel.onPasswordRepeatInput(s.toString())
            binding.tiePasswordRepeat.addTextChangedListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before anything below reads it, including the observers, which
        // write to bound views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register)

        // Navigation events are handled by onNewEvent, separately from the LiveData state
        // observers.
        collectOnViewLifecycle(viewModel.event) { onNewEvent(it) }

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }
        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // Uses the same clear drawable for both states passed to the extension.
        binding.tilLogin.startManagingEndIconVisibility(
            R.drawable.ic_baseline_clear, R.drawable.ic_baseline_clear
        )
        binding.tilEmail.startManagingEndIconVisibility(
            R.drawable.ic_baseline_clear, R.drawable.ic_baseline_clear
        )
        // Clearing goes through the view model instead of emptying the field directly. The field
        // is then updated from the emailText or loginText observer like any other change made from
        // code.
        binding.tilEmail.setEndIconOnClickListener { viewModel.onEmailCleared() }
        binding.tilLogin.setEndIconOnClickListener { viewModel.onLoginCleared() }

        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        // Terms of service and privacy policy.
        val acceptAgreement = getString(R.string.terms_of_service_and_privacy_policy_agreement_title)
        val nameTerms = getString(R.string.terms_of_service_and_privacy_policy_title_part)
        val startIndexTerms = acceptAgreement.indexOf(nameTerms)
        val endIndexTerms = startIndexTerms + nameTerms.length
        val acceptAgreementSpannable = SpannableString(acceptAgreement)
        acceptAgreementSpannable.setSpan(
                TermsOfServiceClickableSpan(),
                startIndexTerms,
                endIndexTerms,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.cbAcceptTerms.setTextColor(App.Defaults.Colors.text)
        binding.cbAcceptTerms.text = acceptAgreementSpannable
        // A movement method is what lets a ClickableSpan receive taps. The transparent highlight
        // colour stops the tapped segment from being tinted.
        binding.cbAcceptTerms.movementMethod = SafeLinkMovementMethod()
        binding.cbAcceptTerms.highlightColor = App.Defaults.Colors.transparent

        // Marketing agreement.
        val marketingAgreement = getString(R.string.marketing_agreement_title)
        val nameMarketingAgreement = getString(R.string.marketing_agreement_title_end_part)
        val startIndexMarketingAgreement = marketingAgreement.indexOf(nameMarketingAgreement)
        val endIndexMarketingAgreement = marketingAgreement.length
        val marketingAgreementSpannable = SpannableString(marketingAgreement)
        marketingAgreementSpannable.setSpan(
                MarketingAgreementClickableSpan(),
                startIndexMarketingAgreement,
                endIndexMarketingAgreement,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.cbMarketingAgreement.setTextColor(App.Defaults.Colors.text)
        binding.cbMarketingAgreement.text = marketingAgreementSpannable
        binding.cbMarketingAgreement.movementMethod = SafeLinkMovementMethod()
        binding.cbMarketingAgreement.highlightColor = App.Defaults.Colors.transparent

        // The observer on termsAndPrivacyPolicyAgreement writes isChecked back. CompoundButton
        // only notifies listeners when the value actually changes, so echoing the same value does
        // not loop.
        binding.cbAcceptTerms.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onTermsOfServiceChecked(isChecked)
        }

        binding.cbMarketingAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onMarketingAgreementChecked(isChecked)
        }

        binding.btRegister.setOnClickListener {
            // Both password fields are masked again before registering, undoing any visible-text
            // toggle.
            binding.tiePassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.tiePasswordRepeat.transformationMethod = PasswordTransformationMethod.getInstance()
            // The keyboard is hidden before the view model starts the registration.
            Base.Keyboard.forceHide(this)
            viewModel.onRegisterClicked()
        }

        observeViewModelEvents()
    }

    /**
     * Only NavigateLogin is handled. It passes afterRegister, email and password as extras to
     * LoginActivity, and this activity is left running.
     */
    private fun onNewEvent(event: RegisterViewEvent) {
        when (event) {
            is RegisterViewEvent.NavigateLogin -> {
                // The entered credentials go to LoginActivity in the intent extras listed below.
                startActivity(
                    Intent(this, LoginActivity::class.java)
                        .apply {
                            putExtra(Extras.AFTER_REGISTER, event.afterRegister)
                            putExtra(Extras.EMAIL, event.email)
                            putExtra(Extras.PASSWORD, event.password)
                        }
                )
            }
        }
    }

    /**
     * All observers are bound to this activity as lifecycle owner, so they stop delivering values
     * once it is destroyed.
     */
    private fun observeViewModelEvents() {
        viewModel.title.observe(this) { binding.toolbar.toolbarTitle.text = it }
        // The pair holds a show flag and a message. The progress dialog is shown only when the
        // flag is true and the message is non-null; every other combination dismisses it. It is
        // dismissed before showing, so a new message replaces the old one instead of stacking.
        viewModel.isLoading.observe(this) {
            if (it.first && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(it.second!!)
            } else progressDialog.dismiss()
        }
        // A null error, or one with a blank message, leaves any dialog already shown untouched.
        viewModel.error.observe(this) {
            if (it != null && !it.message.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.show(it.message)
            }
        }
        // Unlike error, a null or blank message actively dismisses the dialog. A non-blank one is
        // shown without buttons, so the view model must clear it.
        viewModel.message.observe(this) {
            if (!it.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.showWithoutButtons(it)
            } else {
                messageDialog.dismiss()
            }
        }
        viewModel.snackbarMessage.observe(this) {
            Log.d("RegisterSnackBar", "message -> $it")
            // The pair holds a snackbar type and text. Blank or null text hides the current
            // snackbar instead of showing an empty one.
            if (!it.second.isNullOrBlank()) {
                SnackBarMessage.show(
                        binding.root,
                        null,
                        it.first,
                        it.second!!,
                        SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                        SnackBarMessage.TextSize.BIG
                )
            } else {
                SnackBarMessage.hide()
            }
        }

        // This one observer switches the whole form. Detaching watchers first means that clearing
        // focus or any text set while locked is not forwarded as input.
        viewModel.isUserInteractionEnabled.observe(this) { interactionEnabled ->
            if (!interactionEnabled) {
                binding.tieLogin.removeTextChangedListener(loginTextWatcher)
                binding.tieEmail.removeTextChangedListener(emailTextWatcher)
                binding.tiePassword.removeTextChangedListener(passwordTextWatcher)
                binding.tiePasswordRepeat.removeTextChangedListener(passwordConfirmTextWatcher)

                binding.tieLogin.clearFocus()
                binding.tieEmail.clearFocus()
                binding.tiePassword.clearFocus()
                binding.tiePasswordRepeat.clearFocus()

                Base.Keyboard.forceHide(this)
            } else {
                binding.tieLogin.addTextChangedListener(loginTextWatcher)
                binding.tieEmail.addTextChangedListener(emailTextWatcher)
                binding.tiePassword.addTextChangedListener(passwordTextWatcher)
                binding.tiePasswordRepeat.addTextChangedListener(passwordConfirmTextWatcher)
            }
            // Every input and the toolbar back button follow the same flag, so nothing can be
            // edited or tapped mid-request.
            binding.ncvScroll.isEnabled = interactionEnabled
            binding.toolbar.toolbarBack.isEnabled = interactionEnabled
            binding.tilLogin.isEnabled = interactionEnabled
            binding.tilEmail.isEnabled = interactionEnabled
            binding.tilPassword.isEnabled = interactionEnabled
            binding.tilPasswordRepeat.isEnabled = interactionEnabled
            binding.tieLogin.isEnabled = interactionEnabled
            binding.tieEmail.isEnabled = interactionEnabled
            binding.tiePassword.isEnabled = interactionEnabled
            binding.tiePasswordRepeat.isEnabled = interactionEnabled
            // createAccountButtonState also writes btRegister.isEnabled, so the button shows
            // whichever of the two observers fired last.
            binding.btRegister.isEnabled = interactionEnabled
            binding.cbAcceptTerms.isEnabled = interactionEnabled
            binding.cbMarketingAgreement.isEnabled = interactionEnabled
        }

        // When the pair's flag is true the update is skipped and the field keeps its current text.
        // Otherwise the text is set with the watcher detached, and the cursor is moved to the end
        // so typing continues after the new text.
        viewModel.loginText.observe(this) {
            if (it.first) return@observe

            binding.tieLogin.removeTextChangedListener(loginTextWatcher)
            binding.tieLogin.setTextAndPutCursorAtTheEnd(it.second)
            binding.tieLogin.addTextChangedListener(loginTextWatcher)
        }

        // Same skip-or-set rule as the login field, applied to the email field.
        viewModel.emailText.observe(this) {
            if (it.first) return@observe

            binding.tieEmail.removeTextChangedListener(emailTextWatcher)
            binding.tieEmail.setTextAndPutCursorAtTheEnd(it.second)
            binding.tieEmail.addTextChangedListener(emailTextWatcher)
        }

        // Same skip-or-set rule, applied to the password field.
        viewModel.passwordText.observe(this) {
            if (it.first) return@observe

            binding.tiePassword.removeTextChangedListener(passwordTextWatcher)
            binding.tiePassword.setTextAndPutCursorAtTheEnd(it.second)
            binding.tiePassword.addTextChangedListener(passwordTextWatcher)
        }

        // Same skip-or-set rule, applied to the repeated-password field.
        viewModel.passwordRepeatText.observe(this) {
            if (it.first) return@observe

            binding.tiePasswordRepeat.removeTextChangedListener(passwordConfirmTextWatcher)
            binding.tiePasswordRepeat.setTextAndPutCursorAtTheEnd(it.second)
            binding.tiePasswordRepeat.addTextChangedListener(passwordConfirmTextWatcher)
        }

        // The pair holds the error-enabled flag and the error text; the flag is applied before the
        // text.
        viewModel.loginTextfieldErrorState.observe(this) {
            binding.tilLogin.isErrorEnabled = it.first
            binding.tilLogin.error = it.second
        }

        viewModel.emailTextfieldErrorState.observe(this) {
            binding.tilEmail.isErrorEnabled = it.first
            binding.tilEmail.error = it.second
        }

        viewModel.passwordTextfieldErrorState.observe(this) {
            binding.tilPassword.isErrorEnabled = it.first
            binding.tilPassword.error = it.second
        }

        viewModel.passwordRepeatTextfieldErrorState.observe(this) {
            binding.tilPasswordRepeat.isErrorEnabled = it.first
            binding.tilPasswordRepeat.error = it.second
        }

        // Keeps the checkbox in step with the view model's agreement state, for example after the
        // screen is recreated.
        viewModel.termsAndPrivacyPolicyAgreement.observe(this) {
            binding.cbAcceptTerms.isChecked = it
        }

        viewModel.marketingAgreement.observe(this) {
            binding.cbMarketingAgreement.isChecked = it
        }

        viewModel.createAccountButtonState.observe(this) { activationState ->
            binding.btRegister.isEnabled = activationState
        }

        viewModel.activityToStart.observe(this) { scrapActivity ->
            startActivityWithExtras(this, scrapActivity, false)
        }

        viewModel.intentToStartActivity.observe(this) { intentToStart ->
            startActivityWithExtras(intentToStart, false)
        }

        // The view model supplies the result code that is passed to finishWithResult.
        viewModel.finishRequested.observe(this) { finishResultCode ->
            finishWithResult(finishResultCode)
        }
    }

    /**
     * The span styles the terms segment of the checkbox label as a link and opens the terms and
     * privacy page through the view model.
     */
    inner class TermsOfServiceClickableSpan : ClickableSpan() {
        override fun onClick(view: View) {
            // Cancels the click still pending on the host view, so a tap on the link does not also
            // toggle the checkbox.
            view.cancelPendingInputEvents()
            // Any exception from starting the page is caught and reported as a negative snackbar
            // saying no app can handle the intent, instead of crashing the screen.
            try {
                viewModel.startStaticPageActivityTermsConditionsAndPrivacyPolicy()
            } catch (ex: Exception) {
                SnackBarMessage.show(
                        binding.root,
                        null,
                        SnackBarMessage.TYPE.NEGATIVE,
                        getString(R.string.no_app_to_handle_intent),
                        SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                        SnackBarMessage.TextSize.BIG,
                        null
                )
            }
        }

        /**
         * Link look: the shared clickable-span colour plus an underline, drawn over the checkbox's
         * own text colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = App.Defaults.Colors.colorClickableSpan
            ds.isUnderlineText = true
        }
    }

    /**
     * The marketing counterpart of the terms span. It opens the marketing agreement page and
     * handles failures the same way.
     */
    inner class MarketingAgreementClickableSpan : ClickableSpan() {
        override fun onClick(view: View) {
            view.cancelPendingInputEvents()
            try {
                viewModel.startStaticPageActivityMarketingAgreement()
            } catch (ex: Exception) {
                SnackBarMessage.show(
                        binding.root,
                        null,
                        SnackBarMessage.TYPE.NEGATIVE,
                        getString(R.string.no_app_to_handle_intent),
                        SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                        SnackBarMessage.TextSize.BIG,
                        null
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = App.Defaults.Colors.colorClickableSpan
            ds.isUnderlineText = true
        }
    }

    /**
     * The span only cancels pending input on its host view and draws the link style; its onClick
     * starts nothing.
     */
    inner class MarketingClickableSpan : ClickableSpan() {
        override fun onClick(view: View) {
            view.cancelPendingInputEvents()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = App.Defaults.Colors.colorClickableSpan
            ds.isUnderlineText = true
        }
    }

    /**
     * The link spans are inner classes and keep a reference to this activity. Dropping the texts
     * and movement methods releases them, and the watchers and end-icon handling are detached as
     * well.
     */
    override fun onDestroy() {
        super.onDestroy()

        binding.cbAcceptTerms.text = ""
        binding.cbAcceptTerms.movementMethod = null

        binding.cbMarketingAgreement.movementMethod = null
        binding.cbMarketingAgreement.text = ""

        binding.tilLogin.stopManagingEndIconVisibility()
        binding.tilEmail.stopManagingEndIconVisibility()

        binding.tieLogin.removeTextChangedListener(loginTextWatcher)
        binding.tieEmail.removeTextChangedListener(emailTextWatcher)
        binding.tiePassword.removeTextChangedListener(passwordTextWatcher)
        binding.tiePasswordRepeat.removeTextChangedListener(passwordConfirmTextWatcher)
    }
}
