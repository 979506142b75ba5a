/*
 * Shows and edits the user's profile form, keeping eight text fields, the gender radio buttons and
 * the marketing-consent checkbox in sync with the activity-shared MainViewModel. User edits flow
 * out through TextWatchers and click or checked listeners into MainViewModel methods. Values flow
 * back through LiveData observers that detach the matching watcher while they write, so
 * programmatic text is not reported as new input. onCreateView must run before onViewCreated
 * because it creates the binding and view model used there, and onDestroyView removes the watchers
 * and nulls the binding so later callbacks do nothing.
 */
package pl.pritalia.activity_fragment.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.main.MainViewModel
import pl.pritalia.data.constants.Gender
import pl.pritalia.databinding.FragmentProfileBaseInformationBinding
import pl.pritalia.activity_fragment.BaseFragment
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SafeLinkMovementMethod
import pl.pritalia.util.extension.allowEditTextToScrollInsideScrollView
import pl.pritalia.util.extension.setCheckedFixed
import pl.pritalia.util.extension.setTextAndPutCursorAtTheEnd
import pl.pritalia.util.view.SnackBarMessage

/**
 * Marks the fragment for Hilt injection, so Hilt can supply its dependencies, including a Hilt
 * view model requested through viewModels().
 */
@AndroidEntryPoint
class ProfileBaseInformationFragment: BaseFragment() {

    val TAG = "ProfileBaseInformationFragment"

    /**
     * Fragment-scoped view model, created lazily on first access; in this class only the log-out
     * button uses it.
     */
    private val _viewModel : ProfileViewModel by viewModels()
    /**
     * Set in onCreateView and nulled in onDestroyView; every access goes through ?. so callbacks
     * that arrive while no view exists do nothing.
     */
    private var binding: FragmentProfileBaseInformationBinding? = null
    /**
     * Activity-scoped view model looked up in onCreateView, so profile state outlives this
     * fragment's view and is shared with anything else that requests it from the same activity.
     */
    private var viewModel: MainViewModel? = null

    /**
     * Styles the clickable part of the marketing-consent text as an underlined link in the app's
     * span colour, and opens the marketing-agreement page when it is tapped.
     */
    inner class MarketingAgreementClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = App.Defaults.Colors.colorClickableSpan
            ds.isUnderlineText = true
        }

        override fun onClick(textView: View) {
            // Cancels the click still pending on the checkbox that hosts the span, so tapping the
            // link does not also toggle the consent.
            textView.cancelPendingInputEvents()
            try {
                viewModel?.startStaticPageActivityMarketingAgreement()
            } catch (e: Exception) {
                binding?.root?.let { view ->
                    SnackBarMessage.show(
                        root = view,
                        anchorView = null,
                        type = SnackBarMessage.TYPE.NEGATIVE,
                        message = getString(R.string.no_app_to_handle_intent),
                        duration = SnackBarMessage.DisplayDuration.CUSTOM_LONG,
                        textSize = SnackBarMessage.TextSize.BIG,
                        actionCallback = null
                    )
                }
            }
        }
    }

    /**
     * Detaches itself before forwarding the text and reattaches afterwards, so a synchronous
     * change to the same field made during the view-model call does not re-enter this watcher; the
     * other seven watchers repeat this cycle for their own field.
     */
    private val userProfileNameTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.tieFirstname?.removeTextChangedListener(this)
            viewModel?.onUserProfileNameInput(s.toString())
            binding?.tieFirstname?.addTextChangedListener(this)
        }
    }

    private val userProfileSurnameTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.tieLastname?.removeTextChangedListener(this)
            viewModel?.onUserProfileSurnameInput(s.toString())
            binding?.tieLastname?.addTextChangedListener(this)
        }
    }

    private val userProfileAddressTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.tieAddress?.removeTextChangedListener(this)
            viewModel?.onUserProfileAddressInput(s.toString())
            binding?.tieAddress?.addTextChangedListener(this)
        }
    }

    private val userProfilePhoneNumberTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.tiePhone?.removeTextChangedListener(this)
            viewModel?.onUserProfilePhoneInput(s.toString())
            binding?.tiePhone?.addTextChangedListener(this)
        }
    }

    private val userProfileEmailTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.tieEmail?.removeTextChangedListener(this)
            viewModel?.onUserProfileEmailInput(s.toString())
            binding?.tieEmail?.addTextChangedListener(this)
        }
    }

    private val userProfileBankAccountNumberTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.tieBankAccount?.removeTextChangedListener(this)
            viewModel?.onUserProfileBankAccountNumberInput(s.toString())
            binding?.tieBankAccount?.addTextChangedListener(this)
        }
    }

    private val userProfileAboutMeTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.tieAbout?.removeTextChangedListener(this)
            viewModel?.onUserProfileAboutMeInput(s.toString())
            binding?.tieAbout?.addTextChangedListener(this)
        }
    }

    /**
     * Unlike the other fields, the username forwards to onUserProfileUsernameChange, and no
     * error-state observer in this class targets its layout.
     */
    private val userProfileUsernameTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding?.tieUsername?.removeTextChangedListener(this)
            viewModel?.onUserProfileUsernameChange(s.toString())
            binding?.tieUsername?.addTextChangedListener(this)
        }
    }



    /**
     * Inflates the data-binding layout without attaching it to container, then looks up
     * MainViewModel in the host activity's store and throws if the fragment has no activity.
     * Registering it on the fragment lifecycle requires MainViewModel to be a LifecycleObserver,
     * and repeated registration on a later view recreation is ignored because Lifecycle skips an
     * observer it already holds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_base_information, container, false)
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(MainViewModel::class.java)
        lifecycle.addObserver(viewModel!!)
        return binding?.root
    }

    /**
     * Wires every widget once the view exists: the field watchers, swipe refresh, gender and
     * consent controls, the LiveData observers bound to viewLifecycleOwner (so they are removed
     * with the view) and the action buttons.
     */
    @SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Watchers are attached before the observers below are registered; each observer detaches
        // and reattaches its own watcher around the text it writes.
        binding?.tieFirstname?.addTextChangedListener(userProfileNameTextWatcher)
        binding?.tieLastname?.addTextChangedListener(userProfileSurnameTextWatcher)
        binding?.tieEmail?.addTextChangedListener(userProfileEmailTextWatcher)
        binding?.tiePhone?.addTextChangedListener(userProfilePhoneNumberTextWatcher)
        binding?.tieBankAccount?.addTextChangedListener(userProfileBankAccountNumberTextWatcher)
        binding?.tieAddress?.addTextChangedListener(userProfileAddressTextWatcher)
        binding?.tieAbout?.addTextChangedListener(userProfileAboutMeTextWatcher)
        binding?.tieUsername?.addTextChangedListener(userProfileUsernameTextWatcher)
        // Lets the multi-line about field scroll its own content while it sits inside the
        // scrolling layout.
        binding?.tieAbout?.allowEditTextToScrollInsideScrollView()

        /* SWIPE & REFRESH CONFIGURATION */
        binding?.srlSwipeRefresh?.setProgressBackgroundColorSchemeColor(App.Defaults.Colors.swipeRefreshProgressBackgroundIndicatorColor)
        // The spread operator passes the colour array as the varargs parameter.
        binding?.srlSwipeRefresh?.setColorSchemeColors(*App.Defaults.Colors.swipeRefreshColorArgs)

        // The pull gesture only requests a refresh; the spinner is stopped by the
        // isUserProfileRefreshing observer, not here.
        binding?.srlSwipeRefresh?.setOnRefreshListener {
            viewModel?.onUserProfileRefreshRequested()
        }

        val radioGroupListener = object: RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if(checkedId == -1 || checkedId <= -1){
                    return
                }

                val gender: Gender = if(checkedId == binding?.rbMale?.id){
                    Gender.MALE
                }
                else if(checkedId == binding?.rbFemale?.id){
                    Gender.FEMALE
                }
                else{
                    Gender.NOT_SELECTED
                }

                viewModel?.onUserProfileGenderChecked(gender, true)
            }
        }

        // Plain click listeners, unlike a checked-change listener, fire only on taps, so the
        // observer's programmatic setCheckedFixed calls are not echoed back to the view model.
        val maleRadioButtonListener = object: View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel?.onUserProfileGenderChecked(Gender.MALE, true)
            }
        }

        val femaleRadioButtonListener = object: View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel?.onUserProfileGenderChecked(Gender.FEMALE, true)
            }
        }

        val notSelectedRadioButtonListener = object: View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel?.onUserProfileGenderChecked(Gender.NOT_SELECTED, true)
            }
        }

        binding?.rbMale?.setOnClickListener(maleRadioButtonListener)
        binding?.rbFemale?.setOnClickListener(femaleRadioButtonListener)
        binding?.rbNotSelected?.setOnClickListener(notSelectedRadioButtonListener)

        viewModel?.isUserProfileRefreshing?.observe(viewLifecycleOwner) { input ->
            binding?.srlSwipeRefresh?.isRefreshing = input
        }

        // A null gender leaves the buttons unchanged; for any other value each of the three
        // buttons is set explicitly, so exactly one of them ends up checked.
        viewModel?.userProfileGender?.observe(viewLifecycleOwner) { gender ->
            gender ?: return@observe
            binding?.rbMale?.setCheckedFixed(gender == Gender.MALE)
            binding?.rbFemale?.setCheckedFixed(gender == Gender.FEMALE)
            binding?.rbNotSelected?.setCheckedFixed(gender == Gender.NOT_SELECTED)
            // Skips the check animation so the restored state appears at once.
            binding?.rbNotSelected?.jumpDrawablesToCurrentState()
        }

        val resumeTermsPrivacyPolicyText: String = getString(R.string.marketing_agreement_title)
        val listenerResumePrivacyPolicy: MarketingAgreementClickableSpan = MarketingAgreementClickableSpan()
        val startHighlightPosition: Int = resumeTermsPrivacyPolicyText.indexOf(getString(R.string.marketing_agreement_title_end_part))
        val resumePrivacyPolicyLinkSS = SpannableString(resumeTermsPrivacyPolicyText)
        val endHighlightPosition: Int = resumeTermsPrivacyPolicyText.length
        resumePrivacyPolicyLinkSS.setSpan(listenerResumePrivacyPolicy, startHighlightPosition, endHighlightPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        /* MARKETING AGREEMENT CHECKBOX CONFIGURATION */
        binding?.cbMarketingAgreement?.setTextColor(App.Defaults.Colors.text)
        binding?.cbMarketingAgreement?.text = resumePrivacyPolicyLinkSS
        // A TextView passes taps to ClickableSpan.onClick only when a movement method is set.
        binding?.cbMarketingAgreement?.movementMethod = SafeLinkMovementMethod()
        // A transparent highlight stops the tapped link from being drawn with a selection
        // background.
        binding?.cbMarketingAgreement?.highlightColor = App.Defaults.Colors.transparent


        // CompoundButton also calls this listener when the observer below changes isChecked, so a
        // value pushed from the view model is reported back to
        // onUserProfileMarketingAgreementChecked; setting the same value again triggers nothing.
        binding?.cbMarketingAgreement?.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.onUserProfileMarketingAgreementChecked(isChecked)
        }

        viewModel?.marketingAgreement?.observe(viewLifecycleOwner) { value: Boolean ->
            Log.d("userProfileTAG", "[getMarketingAgreement] value -> $value")
            binding?.cbMarketingAgreement?.isChecked = value
            // Shows the new check state at once, without animating.
            binding?.cbMarketingAgreement?.jumpDrawablesToCurrentState()
        }

        // Each field LiveData holds a Pair whose second part is the text; when first is true (the
        // surname log labels it userInput), the value is skipped so text the user is typing is not
        // rewritten and the cursor is not moved.
        viewModel?.userProfileName?.observe(viewLifecycleOwner) { value ->
            if(value.first){
                return@observe
            }

            // The watcher is detached while the text is set, so the value from the view model is
            // not sent back as user input; setTextAndPutCursorAtTheEnd leaves the caret after the
            // new text.
            binding?.tieFirstname?.removeTextChangedListener(userProfileNameTextWatcher)
            binding?.tieFirstname?.setTextAndPutCursorAtTheEnd(value.second)
            binding?.tieFirstname?.addTextChangedListener(userProfileNameTextWatcher)
        }

        viewModel?.userProfileSurname?.observe(viewLifecycleOwner) { value ->
            Log.d("userProfile", "[getUserProfileSurname][fetchOrGetUserProfile] userProfile -> ${value.second} / userInput -> ${value.first}")
            if(value.first){
                return@observe
            }

            binding?.tieLastname?.removeTextChangedListener(userProfileSurnameTextWatcher)
            binding?.tieLastname?.setTextAndPutCursorAtTheEnd(value.second)
            binding?.tieLastname?.addTextChangedListener(userProfileSurnameTextWatcher)
        }

        viewModel?.userProfileEmail?.observe(viewLifecycleOwner) { value ->
            if(value.first){
                return@observe
            }

            binding?.tieEmail?.removeTextChangedListener(userProfileEmailTextWatcher)
            binding?.tieEmail?.setTextAndPutCursorAtTheEnd(value.second)
            binding?.tieEmail?.addTextChangedListener(userProfileEmailTextWatcher)
        }

        viewModel?.userProfileAddress?.observe(viewLifecycleOwner) { value ->
            if(value.first){
                return@observe
            }

            binding?.tieAddress?.removeTextChangedListener(userProfileAddressTextWatcher)
            binding?.tieAddress?.setTextAndPutCursorAtTheEnd(value.second)
            binding?.tieAddress?.addTextChangedListener(userProfileAddressTextWatcher)
        }

        viewModel?.userProfilePhoneNumber?.observe(viewLifecycleOwner) { value ->
            if(value.first){
                return@observe
            }

            binding?.tiePhone?.removeTextChangedListener(userProfilePhoneNumberTextWatcher)
            binding?.tiePhone?.setTextAndPutCursorAtTheEnd(value.second)
            binding?.tiePhone?.addTextChangedListener(userProfilePhoneNumberTextWatcher)
        }

        viewModel?.userProfileBankAccountNumber?.observe(viewLifecycleOwner) { value ->
            if(value.first){
                return@observe
            }

            binding?.tieBankAccount?.removeTextChangedListener(userProfileBankAccountNumberTextWatcher)
            binding?.tieBankAccount?.setTextAndPutCursorAtTheEnd(value.second)
            binding?.tieBankAccount?.addTextChangedListener(userProfileBankAccountNumberTextWatcher)
        }

        viewModel?.userProfileAbout?.observe(viewLifecycleOwner) { value ->
            if(value.first){
                return@observe
            }

            binding?.tieAbout?.removeTextChangedListener(userProfileAboutMeTextWatcher)
            binding?.tieAbout?.setTextAndPutCursorAtTheEnd(value.second)
            binding?.tieAbout?.addTextChangedListener(userProfileAboutMeTextWatcher)
        }

        viewModel?.userProfileUsername?.observe(viewLifecycleOwner) { value ->
            if(value.first){
                return@observe
            }

            binding?.tieUsername?.removeTextChangedListener(userProfileUsernameTextWatcher)
            binding?.tieUsername?.setTextAndPutCursorAtTheEnd(value.second)
            binding?.tieUsername?.addTextChangedListener(userProfileUsernameTextWatcher)
        }

        // Error states are Pair(enabled, message) applied to the TextInputLayout; this applies to
        // all seven error observers below, and a false/null pair clears the error.
        viewModel?.profileNameTextfieldErrorState?.observe(viewLifecycleOwner) { state: Pair<Boolean, String?> ->
            binding?.tilFirstname?.isErrorEnabled = state.first
            binding?.tilFirstname?.error = state.second

        }

        viewModel?.profileSurnameTextfieldErrorState?.observe(viewLifecycleOwner) { state: Pair<Boolean, String?> ->
            binding?.tilLastname?.isErrorEnabled = state.first
            binding?.tilLastname?.error = state.second
        }

        viewModel?.profileAddressTextfieldErrorState?.observe(viewLifecycleOwner) { state: Pair<Boolean, String?> ->
            binding?.tilAddress?.isErrorEnabled = state.first
            binding?.tilAddress?.error = state.second
        }

        viewModel?.profileBankAccountNumberTextfieldErrorState?.observe(viewLifecycleOwner) { state: Pair<Boolean, String?> ->
            binding?.tilBankAccount?.isErrorEnabled = state.first
            binding?.tilBankAccount?.error = state.second
        }

        viewModel?.profileEmailTextfieldErrorState?.observe(viewLifecycleOwner) { state: Pair<Boolean, String?> ->
            binding?.tilEmail?.isErrorEnabled = state.first
            binding?.tilEmail?.error = state.second
        }

        viewModel?.profilePhoneNumberTextfieldErrorState?.observe(viewLifecycleOwner) { state: Pair<Boolean, String?> ->
            binding?.tilPhone?.isErrorEnabled = state.first
            binding?.tilPhone?.error = state.second
        }

        viewModel?.profileAboutMeTextfieldErrorState?.observe(viewLifecycleOwner) { state: Pair<Boolean, String?> ->
            binding?.tilAbout?.isErrorEnabled = state.first
            binding?.tilAbout?.error = state.second
        }

        // Each action button hides the keyboard first, then hands the action to the shared view
        // model.
        binding?.btContactCustomerSerivce?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onUserProfileSystemRequestClicked()
        }

        binding?.btAboutUs?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onUserProfileAboutUsClicked()
        }

        binding?.btChangePassword?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onUserProfileChangePasswordClicked()
        }

        binding?.btFAQ?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onUserProfileFAQClicked()
        }

        // Log-out notifies the fragment-scoped view model first and then the shared one.
        binding?.btLogOut?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())

            _viewModel.onLogOutClicked()
            viewModel?.onUserProfileLogOutClicked(true)
        }


        binding?.btRemoveUser?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onUserProfileAccountRemoveClicked(true)
        }

        binding?.btTermsAndConditionsAndPrivacyPolicy?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onUserProfileTermsAndPrivacyPolicyClicked()
        }

        binding?.btPricing?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onPricingClicked()
        }

        binding?.btSave?.setOnClickListener {
            Base.Keyboard.forceHide(requireActivity())
            viewModel?.onUserProfileSaveClicked()
        }

        /* one-shot layout listener that removes itself after the first layout pass */
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * Removing the movement method and text drops the checkbox's reference to the span, an inner
     * class that holds this fragment. The watchers are also removed before the binding is nulled,
     * and the nulled binding makes any late callback do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.cbMarketingAgreement?.movementMethod = null
        binding?.cbMarketingAgreement?.text = null
        binding?.cbMarketingAgreement?.text = ""
        binding?.tieFirstname?.removeTextChangedListener(userProfileNameTextWatcher)
        binding?.tieLastname?.removeTextChangedListener(userProfileSurnameTextWatcher)
        binding?.tieEmail?.removeTextChangedListener(userProfileEmailTextWatcher)
        binding?.tiePhone?.removeTextChangedListener(userProfilePhoneNumberTextWatcher)
        binding?.tieBankAccount?.removeTextChangedListener(userProfileBankAccountNumberTextWatcher)
        binding?.tieAddress?.removeTextChangedListener(userProfileAddressTextWatcher)
        binding?.tieAbout?.removeTextChangedListener(userProfileAboutMeTextWatcher)
        binding?.tieUsername?.removeTextChangedListener(userProfileUsernameTextWatcher)
        binding = null
    }
}
