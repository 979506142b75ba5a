/*
 * Splash screen activity that builds its view model through an assisted factory, registers it as a
 * lifecycle observer, and then only reacts to what the view model emits. Navigation requests from
 * three LiveData streams become activity starts or a finish with a result. Events from the event
 * stream can replace the whole task with the update screen.
 */
package pl.pritalia.activity.start

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import pl.pritalia.R
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.activity.loginOrRegister.LoginOrRegisterActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.activity.update.AppUpdateActivity
import pl.pritalia.databinding.ActivitySplashStartBinding
import pl.pritalia.util.extension.collectOnViewLifecycle

@AndroidEntryPoint
class SplashStartActivity : Hilt_SplashStartActivity() {
    @Inject
    lateinit var splashStartFactory: SplashStartFactory

    private val TAG = "SplashStartActivity"

    /**
     * Read lazily once, defaulting to false when the key is absent.
     */
    private val isLoggedIn: Boolean by lazy {
        securePrefs.getBoolean("alias_logged_in", false)
    }

    /**
     * The factory receives the launching intent, so the view model can read its extras.
     */
    private val viewModel by viewModels<SplashStartViewModel>(
        factoryProducer =
        { SplashStartViewModel.providesFactory(splashStartFactory, application, this.intent) })

    /**
     * Lazy: MainActivity when logged in, otherwise LoginOrRegisterActivity.
     */
    private val startIntent: Intent by lazy {
        if (isLoggedIn) Intent(this@SplashStartActivity, MainActivity::class.java)
        else Intent(this@SplashStartActivity, LoginOrRegisterActivity::class.java)
    }

    private lateinit var binding: ActivitySplashStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emitted SplashViewEvent is routed to onNewEvent.
        collectOnViewLifecycle(viewModel.event) {
            onNewEvent(it)
        }

        binding = DataBindingUtil.setContentView(
            this@SplashStartActivity, R.layout.activity_splash_start
        )

        // Lets the view model receive this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        viewModel.activityToStart.observe(this@SplashStartActivity) { activityDetails ->
            this@SplashStartActivity.startActivityWithExtras(
                this@SplashStartActivity, activityDetails, false
            )
        }

        viewModel.intentToStartActivity.observe(this@SplashStartActivity) { pair ->
            this@SplashStartActivity.startActivityWithExtras(pair, false)
        }

        viewModel.finishRequested.observe(this@SplashStartActivity) { finish ->
            finishWithResult(finish)
        }
    }

    private fun onNewEvent(event: SplashViewEvent) {
        // SplashViewEvent is a plain interface, so any other implementation falls through with no
        // action.
        when (event) {
            SplashViewEvent.OpenUpdateScreen -> openUpdateActivity()
        }
    }

    private fun openUpdateActivity() {
        val intent = Intent(this, AppUpdateActivity::class.java).apply {
            // Starts the update screen as the only activity in a fresh task, so Back cannot return
            // to the splash.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }
}
