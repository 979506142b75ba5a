/*
 * Shows the choice between registering and logging in, forwards button clicks, back presses and
 * activity results to LoginOrRegisterViewModel, and turns its LiveData outputs into snackbars,
 * activity launches and a finish. The view model is built through the injected assisted factory
 * with the application and the starting intent, so its init can read this activity's extras.
 * Register and login clicks pass the button label to the view model, while the skip button opens
 * MainActivity directly.
 */
package pl.pritalia.activity.loginOrRegister

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.pritalia.R
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.databinding.ActivityLoginOrRegisterBinding
import pl.pritalia.util.view.SnackBarMessage

@AndroidEntryPoint
class LoginOrRegisterActivity : Hilt_LoginOrRegisterActivity() {

    private val TAG = "LoginOptionsActivity"

    private lateinit var binding: ActivityLoginOrRegisterBinding

    @Inject
    lateinit var loginOrRegisterFactory: LoginOrRegisterFactory
    /**
     * Created lazily on first access, so it must not be read before super.onCreate, where Hilt
     * injects loginOrRegisterFactory.
     */
    private val viewModel: LoginOrRegisterViewModel by viewModels { LoginOrRegisterViewModel.providesFactory(loginOrRegisterFactory, application, intent) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_or_register)

        lifecycle.addObserver(viewModel)

        binding.apply {
            btRegister.setOnClickListener {
                viewModel.onRegisterClicked(btRegister.text.toString())
            }
            btLogin.setOnClickListener {
                viewModel.onLoginClicked(btLogin.text.toString())
            }

            // Bypasses the view model and opens MainActivity without a result request and without
            // finishing this activity.
            noRegisterButton.setOnClickListener {
                this@LoginOrRegisterActivity.startActivity(Intent(this@LoginOrRegisterActivity, MainActivity::class.java))
            }
        }

        viewModel.let { viewModel ->
            viewModel.snackbarMessage.observe(this@LoginOrRegisterActivity) {
                // A null or blank message text hides any visible snackbar instead of showing an
                // empty one.
                if (it.second.isNullOrBlank()) {
                    SnackBarMessage.hide()
                } else {
                    SnackBarMessage.show(binding.root, null, it.first, it.second!!, SnackBarMessage.DisplayDuration.CUSTOM_VERY_LONG, SnackBarMessage.TextSize.BIG)
                }

            }
            viewModel.activityToStart.observe(this@LoginOrRegisterActivity) {
                startActivityWithExtras(this@LoginOrRegisterActivity, it, false)
            }
            viewModel.intentToStartActivity.observe(this@LoginOrRegisterActivity) {
                startActivityWithExtras(it, false)
            }
            viewModel.finishRequested.observe(this@LoginOrRegisterActivity) {
                finishWithResult(it)
            }
        }
    }

    override fun onBackPressed() {
        // Lets the view model post its finish request before the default back handling runs.
        viewModel.onBackPressed()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
