/*
 * Runs a login-options screen whose content and actions are driven by LoginOptionsViewModel.
 * onCreate inflates the layout, feeds each emitted LoginOptionsState to onNewState and registers
 * the view model as a lifecycle observer. It then passes the REGISTER extra to the view model.
 * Button clicks go to the view model along with the button's label text. LiveData observers turn
 * the view model's outputs into dialogs, snackbars, button visibility, Facebook login, activity
 * launches and finishing. Back presses and activity results are forwarded to the view model as
 * well.
 */
package pl.pritalia.activity.loginOptions

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.facebook.login.LoginManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.constants.Extras
import pl.pritalia.databinding.ActivityLoginOptionsBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.extension.collectOnViewLifecycle
import pl.pritalia.util.view.SnackBarMessage

@AndroidEntryPoint
class LoginOptionsActivity : Hilt_LoginOptionsActivity() {

  private val TAG = "LoginOptionsActivity"

  private lateinit var binding: ActivityLoginOptionsBinding

  @Inject
  lateinit var loginOptionsViewModelFactory: LoginOptionsViewModelFactory

  /**
   * Created lazily through the injected assisted factory on first access, which happens in
   * onCreate after super.onCreate.
   */
  private val viewModel: LoginOptionsViewModel by viewModels {
    LoginOptionsViewModel.providesFactory(loginOptionsViewModelFactory, application)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_login_options)

    collectOnViewLifecycle(viewModel.state) { state: LoginOptionsState ->
      onNewState(state)
    }

    // The view model must be a LifecycleObserver so it can react to this activity's lifecycle
    // events.
    lifecycle.addObserver(viewModel)
    // A missing intent or extra counts as false.
    viewModel.receiveIntentExtras(intent?.getBooleanExtra(Extras.REGISTER, false) ?: false)

    // The string must be at least 9 characters long, or setSpan throws.
    val readyText1 = getString(R.string.or_use_email_address)
    val readyText2 = SpannableString(readyText1)
    // Colour the text from index 9 to the end
    readyText2.setSpan(
        ForegroundColorSpan(App.Companion.Defaults.Colors.primaryHighlight),
        9,
        readyText1.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.btLoginWithEmail.setTextColor(App.Companion.Defaults.Colors.accent)
    binding.btLoginWithEmail.text = readyText2
    // Keeps the selection highlight on the spanned text invisible.
    binding.btLoginWithEmail.highlightColor = App.Companion.Defaults.Colors.transparent

    binding.toolbar.toolbarBack.setOnClickListener { onBackPressed() }

    binding.btFacebook.setOnClickListener { viewModel.onLoginWithFacebookClicked(binding.btFacebook.text.toString()) }

    binding.btGoogle.setOnClickListener { viewModel.onLoginWithGoogleClicked(binding.btGoogle.text.toString()) }

    binding.btLoginWithEmail.setOnClickListener { viewModel.onLoginRegisterByEmailClicked(binding.btLoginWithEmail.text.toString()) }

    // The pair holds a loading flag and a message, and the dialog is shown only when both are set.
    // Any open dialog is dismissed first so that the new one replaces it.
    viewModel.isLoading.observe(this) { isLoading ->
      if (isLoading.first && !Base.isNull(isLoading.second)) {
        progressDialog.dismiss()
        progressDialog
            .setProgressStyle(true, true)
            .show(isLoading.second!!)
      } else progressDialog.dismiss()
    }

    // Null, empty or blank messages are ignored, which leaves any dialog already shown in place.
    viewModel.message.observe(this) {message ->
      if (message.isNullOrEmpty() || message.isBlank()) return@observe

      messageDialog.dismiss()
      messageDialog.show(message)
    }

    viewModel.snackbarMessage.observe(this) {
      // An empty or blank text hides the current snackbar instead of showing a new one.
      if (it.second.isNullOrEmpty() || it.second.isNullOrBlank()) {
        SnackBarMessage.hide()
        return@observe
      }

      SnackBarMessage.show(
          binding.root,
          null,
          it.first,
          it.second!!,
          SnackBarMessage.DisplayDuration.CUSTOM_LONG,
          SnackBarMessage.TextSize.BIG
      )
    }

    viewModel.googleButtonVisibility.observe(this) { visible ->
      binding.btGoogle.isEnabled = visible
      // INVISIBLE keeps the button's layout space, while isEnabled blocks clicks.
      binding.btGoogle.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    viewModel.facebookButtonVisibility.observe(this) { visible ->
      binding.btFacebook.isEnabled = visible
      binding.btFacebook.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    viewModel.loginWithFacebook.observe(this) { permissions ->
      if (permissions != null)
        // Null entries are dropped before the permissions go to the Facebook SDK's login manager.
        LoginManager.getInstance().logInWithReadPermissions(this, permissions.filterNotNull())
    }

    viewModel.activityToStart.observe(this) { activity ->
      startActivityWithExtras(this, activity, false)
    }

    viewModel.intentToStartActivity.observe(this) { activity ->
      startActivityWithExtras(activity, false)
    }

    viewModel.finishRequested.observe(this) {
      // The requested result is logged, then the activity finishes with it.
      Log.d(TAG, "$it")
      finishWithResult(it)
    }
  }

  override fun onBackPressed() {
    // The activity handles back first, then the view model is told.
    super.onBackPressed()
    viewModel.onBackPressed()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Lets the view model handle results of flows it started, such as social logins.
    viewModel.onActivityResult(requestCode, resultCode, data)
  }

  private fun onNewState(state: LoginOptionsState) {
    // State fields are string resource ids, so each must be a valid id when the state is rendered.
    binding.toolbar.toolbarTitle.text = getString(state.title)
    binding.tvHeader.text = getString(state.header)
    binding.tvSubTitle.text = getString(state.subHeader)
  }
}
