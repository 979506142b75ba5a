/*
 * Runs a registration form with a login field, an email field, two consent checkboxes whose labels
 * contain tappable links, and a register button. Each user action goes to
 * SocialMediaRequiredInformationViewModel, and the activity redraws the views from the view
 * model's LiveData values. The activity keeps no form state of its own. The login TextWatcher is
 * detached whenever the code writes to the login field, so programmatic text never reaches the
 * view model as user input. binding and viewModel are assigned in onCreate before any listener or
 * observer that uses them is registered.
 */
package pl.pritalia.activity.socialMediaRequiredInformation

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.databinding.ActivitySocialMediaRequiredInformationBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SafeLinkMovementMethod
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.extension.startManagingEndIconVisibility
import pl.pritalia.util.extension.stopManagingEndIconVisibility
import pl.pritalia.util.view.SnackBarMessage

class SocialMediaRequiredInformationActivity: BaseActivity() {

    private val TAG = "RegisterActivity"

    /**
     * Assigned in onCreate. The spans and the login watcher read it, so none of them may run
     * before onCreate.
     */
    private lateinit var binding: ActivitySocialMediaRequiredInformationBinding
    private lateinit var viewModel: SocialMediaRequiredInformationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_social_media_required_information)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        // The factory gets the App instance and the launching intent. ViewModelProvider returns
        // the same view model for this activity across configuration changes.
        viewModel = ViewModelProvider(
            this,
            SocialMediaRequiredInformationViewModelFactory(App.applicationContext() as App, intent)
        )
            .get(SocialMediaRequiredInformationViewModel::class.java)
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        binding.tilLogin.startManagingEndIconVisibility(
            R.drawable.ic_baseline_clear,
            R.drawable.ic_baseline_clear
        )
        // The clear icon does not empty the field itself. It tells the view model, which sends the
        // new text back through loginText.
        binding.tilLogin.setEndIconOnClickListener { viewModel.onLoginCleared() }
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

        val acceptTermsText =
            getString(R.string.terms_of_service_and_privacy_policy_agreement_title)
        val clickableAcceptTermspart =
            getString(R.string.terms_of_service_and_privacy_policy_title_part)
        val spannableAcceptTermsText = SpannableString(acceptTermsText)
        val pressStartAcceptTermsIndex = acceptTermsText.indexOf(clickableAcceptTermspart)
        val pressEndAcceptTermsIndex = pressStartAcceptTermsIndex + clickableAcceptTermspart.length
        spannableAcceptTermsText.setSpan(
            TermsOfServiceClickableSpan(),
            pressStartAcceptTermsIndex,
            pressEndAcceptTermsIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.cbAcceptTerms.setTextColor(App.Defaults.Colors.text)
        binding.cbAcceptTerms.text = spannableAcceptTermsText
        // The movement method routes taps to the ClickableSpan. The transparent highlight stops
        // the tapped link from being shaded.
        binding.cbAcceptTerms.setMovementMethod(SafeLinkMovementMethod())
        binding.cbAcceptTerms.highlightColor = App.Defaults.Colors.transparent

        val marketingAgreementText = getString(R.string.marketing_agreement_title)
        val clickableMarketingAgreementPart =
            getString(R.string.marketing_agreement_title_end_part)
        val spannableMarketingAgreementText = SpannableString(marketingAgreementText)
        val pressStartMarketingAgreementIndex =
            marketingAgreementText.indexOf(clickableMarketingAgreementPart)
        // The span runs from the first match to the end of the whole text rather than to the end
        // of the part, so it only covers exactly the part when the part is the suffix.
        val pressEndMarketingAgreementIndex = marketingAgreementText.length
        spannableMarketingAgreementText.setSpan(
            MarketingAgreementClickableSpan(),
            pressStartMarketingAgreementIndex,
            pressEndMarketingAgreementIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.cbMarketingAgreement.setTextColor(App.Defaults.Colors.text)
        binding.cbMarketingAgreement.text = spannableMarketingAgreementText
        binding.cbMarketingAgreement.setMovementMethod(SafeLinkMovementMethod())
        binding.cbMarketingAgreement.highlightColor = App.Defaults.Colors.transparent

        // The view model echoes consent back through termsAndPrivacyPolicyAgreement. A
        // CompoundButton only notifies listeners when its state actually changes, so that echo
        // does not call this listener again.
        binding.cbAcceptTerms.setOnCheckedChangeListener { s, b ->
            viewModel.onTermsOfServiceChecked(b)
        }
        binding.cbMarketingAgreement.setOnCheckedChangeListener { s, b ->
            viewModel.onMarketingAgreementChecked(b)
        }

        binding.btRegister.setOnClickListener {
            // The keyboard is hidden before registration starts, so it does not cover the progress
            // dialog or snackbar that may follow.
            Base.Keyboard.forceHide(this)
            viewModel.onRegisterClicked()
        }

        viewModel.title.observe(this) { binding.toolbar.toolbarTitle.text = it }

        // The pair is (show flag, message). The dialog is dismissed before it is shown again, so
        // repeated emissions replace the dialog instead of stacking. A true flag with a null
        // message also dismisses it.
        viewModel.isLoading.observe(this) {
            if (it.first && !Base.isNull(it.second)) {
                progressDialog.dismiss()
                progressDialog.setProgressStyle(true, true).show(it.second!!)
            }
            else progressDialog.dismiss()
        }

        // Errors whose message is null or blank are ignored, and any open dialog stays as it is.
        viewModel.error.observe(this) {
            if (it != null && !it.message.isNullOrEmpty() && !it.message.isNullOrBlank()) {
                messageDialog.dismiss()
                messageDialog.show(it.message)
            }
        }

        // Unlike errors, a null or blank message closes the dialog. A real message is shown
        // without buttons, so the dialog only closes on a later emission.
        viewModel.message.observe(this) {
            if (it == null || it.isEmpty() || it.isBlank()) messageDialog.dismiss()
            else {
                messageDialog.dismiss()
                messageDialog.showWithoutButtons(it)
            }
        }

        // The pair is (snackbar type, text). Null or blank text hides any visible snackbar.
        viewModel.snackbarMessage.observe(this) {
            if (it.second != null && it.second!!.isNotEmpty() && !it.second!!.isBlank()) {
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

        // While interaction is disabled, the login watcher is detached so no typing reaches the
        // view model. On enable, the watcher is removed before it is added, because TextView keeps
        // listeners in a list and would call one registered twice twice.
        viewModel.isUserInteractionEnabled.observe(this) { isUserInteractionEnabled ->
            if (!isUserInteractionEnabled) {
                binding.tieLogin.removeTextChangedListener(loginTextWatcher)
                binding.tieEmail.clearFocus()
                Base.Keyboard.forceHide(this)
            }
            else {
                binding.tieLogin.removeTextChangedListener(loginTextWatcher)
                binding.tieLogin.addTextChangedListener(loginTextWatcher)
            }
            binding.ncvScroll.isEnabled = isUserInteractionEnabled
            binding.toolbar.toolbarBack.isEnabled = isUserInteractionEnabled
            binding.tilLogin.isEnabled = isUserInteractionEnabled
            binding.tieLogin.isEnabled = isUserInteractionEnabled
            binding.btRegister.isEnabled = isUserInteractionEnabled
            binding.cbAcceptTerms.isEnabled = isUserInteractionEnabled
            binding.cbMarketingAgreement.isEnabled = isUserInteractionEnabled
        }

        // The email field's enabled state comes from its own source, separate from
        // isUserInteractionEnabled, so the two may differ.
        viewModel.isEmailFieldEnabled().observe(this) { binding.tieEmail.isEnabled = it }

        // Text is written only when the first value is false. The watcher is detached around the
        // write, so the field's change is not reported back as login input.
        viewModel.loginText.observe(this) {
            if (!it.first) binding.tieLogin.run {
                removeTextChangedListener(loginTextWatcher)
                setTextAndPutCursorAtTheEnd(it.second)
                addTextChangedListener(loginTextWatcher)
            }
        }

        // No watcher is attached to the email field, so setting its text needs no detach step.
        viewModel.emailText.observe(this) { if (!it.first) binding.tieEmail.setText(it.second) }

        // The pair is (error enabled, error text). Both are applied on every emission, so a false
        // flag also clears the displayed error.
        viewModel.loginTextfieldErrorState.observe(this) {
            binding.tilLogin.isErrorEnabled = it.first
            binding.tilLogin.error = it.second
        }

        viewModel.termsAndPrivacyPolicyAgreement.observe(this) {
            binding.cbAcceptTerms.isChecked = it
        }

        viewModel.marketingAgreement.observe(this) {
            binding.cbMarketingAgreement.isChecked = it
        }

        viewModel.activityToStart.observe(
            this
        ) {  startActivityWithExtras(
            this,
            it,
            false
        ) }

        viewModel.intentToStartActivity.observe(
            this
        ) {  startActivityWithExtras(
            it,
            false
        ) }

        // The emitted value is handed to finishWithResult unchanged.
        viewModel.finishRequested.observe(this) { finishWithResult(it) }
    }

    /**
     * The clickable spans are inner classes holding this activity. Clearing the checkbox texts and
     * movement methods removes the views' references to them, together with the end-icon manager
     * and watcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.cbAcceptTerms.text = ""
        binding.cbAcceptTerms.setMovementMethod(null)
        binding.cbMarketingAgreement.text = ""
        binding.cbMarketingAgreement.setMovementMethod(null)
        binding.tilLogin.stopManagingEndIconVisibility()
        binding.tieLogin.removeTextChangedListener(loginTextWatcher)
    }

    /**
     * Opens the terms and privacy policy page through the view model. If starting it throws, a
     * negative snackbar reports that no app can handle the request.
     */
    inner class TermsOfServiceClickableSpan: ClickableSpan() {
        override fun onClick(v: View) {
            // Cancels click events already posted to the checkbox, so tapping the link does not
            // also toggle the consent.
            v.cancelPendingInputEvents()
            try { viewModel.startStaticPageActivityTermsConditionsAndPrivacyPolicy() }
            catch (ex: Exception) { SnackBarMessage.show(
                binding.root,
                null,
                SnackBarMessage.TYPE.NEGATIVE,
                getString(R.string.no_app_to_handle_intent),
                SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                SnackBarMessage.TextSize.BIG,
                null
            ) }
        }

        /**
         * Drawn in the clickable-span colour with an underline, so the link stands out from the
         * rest of the checkbox label.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = App.Defaults.Colors.colorClickableSpan
            ds.isUnderlineText = true
        }
    }

    /**
     * Same as the terms span, but opens the marketing agreement page.
     */
    inner class MarketingAgreementClickableSpan: ClickableSpan() {
        override fun onClick(v: View) {
            v.cancelPendingInputEvents()
            try { viewModel.startStaticPageActivityMarketingAgreement() }
            catch (ex: Exception) { SnackBarMessage.show(
                binding.root,
                null,
                SnackBarMessage.TYPE.NEGATIVE,
                getString(R.string.no_app_to_handle_intent),
                SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                SnackBarMessage.TextSize.BIG,
                null
            ) }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = App.Defaults.Colors.colorClickableSpan
            ds.isUnderlineText = true
        }
    }

    /**
     * Property initializers run at construction, so this watcher exists before onCreate even
     * though it is declared last.
     */
    private val loginTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) { binding.tieLogin.run {
            // The watcher detaches itself while the view model handles the text. Any text the view
            // model writes back synchronously then does not re-enter afterTextChanged, and the
            // watcher is added again afterwards.
            removeTextChangedListener(this@SocialMediaRequiredInformationActivity.loginTextWatcher)
            this@SocialMediaRequiredInformationActivity.viewModel.onLoginInput(
                s.toString()
            )
            addTextChangedListener(this@SocialMediaRequiredInformationActivity.loginTextWatcher)
        } }
    }

}
