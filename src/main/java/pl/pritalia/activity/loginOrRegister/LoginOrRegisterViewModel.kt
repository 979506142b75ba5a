/*
 * Holds the navigation logic for the login-or-register screen. Both buttons open
 * LoginOptionsActivity with a flag and a request code, and a successful result from that flow is
 * chained into LoginActivity and then into MainActivity. Navigation and messages are posted
 * through BaseViewModel setters that the activity observes. On creation it also shows an error
 * code carried in the starting intent as a negative snackbar.
 */
package pl.pritalia.activity.loginOrRegister

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.constants.EventType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.login.LoginActivity
import pl.pritalia.activity.loginOptions.LoginOptionsActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.view.SnackBarMessage
import java.util.concurrent.TimeUnit

class LoginOrRegisterViewModel @AssistedInject constructor(
        @Assisted application: Application, @Assisted data: Intent?
) : BaseViewModel(application, data) {

    companion object {
        const val TAG = "LoginOptionsViewModel"

        fun providesFactory(
                assistedFactory: LoginOrRegisterFactory,
                application: Application, data: Intent?
        ): ViewModelProvider.Factory {
            // Ignores modelClass and always returns the assisted-built LoginOrRegisterViewModel,
            // so this factory only serves requests for that class.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(application, data) as T
            }
        }
    }

    init {
        // Shows the error code passed in the starting intent after a short delay
        viewModelScope.launch(Dispatchers.Default) {
            // Waits one second on a background dispatcher before reading the extra; if the extra
            // is absent, is not an ErrorCode or has no message, nothing is shown.
            delay(TimeUnit.SECONDS.toMillis(1))
            (data?.getSerializableExtra(Extras.ERROR_CODE) as? ErrorCode)?.message?.let {
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, it))
            }
        }
    }

    fun onBackPressed() {
        setFinishRequested(false, Triple(Activity.RESULT_OK, null, false))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result first resets the pending activity launch and clears the message, so results
        // with other request codes, or with non-OK result codes, only perform this reset.
        setActivityToStart(true, Triple(null, null, null))
        setMessage(false, null)
        if (requestCode == RequestCode.REGISTRATION && resultCode == Activity.RESULT_OK) {
            // For example, a REGISTRATION result with RESULT_OK whose data lacks AFTER_REGISTER
            // still passes AFTER_REGISTER as false to LoginActivity; with no data at all,
            // LoginActivity is started with no extras.
            val loginData = if (data != null) {
                Bundle().apply {
                    putBoolean(Extras.AFTER_REGISTER, data.getBooleanExtra(Extras.AFTER_REGISTER, false))
                    putBoolean(Extras.SUBSCRIBE_LOYALTY, data.getBooleanExtra(Extras.SUBSCRIBE_LOYALTY, false))
                    putString(Extras.EMAIL, data.getStringExtra(Extras.EMAIL))
                    putString(Extras.PASSWORD, data.getStringExtra(Extras.PASSWORD))
                }
            } else {
                null
            }
            setActivityToStart(false, Triple(
                    LoginActivity::class.java,
                    loginData,
                    RequestCode.LOGIN
            ))
        } else if (requestCode == RequestCode.LOGIN && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "onActivityResult login")
            // A successful login both requests finishing with RESULT_OK and queues MainActivity.
            setFinishRequested(false, Triple(Activity.RESULT_OK, null, false))
            setActivityToStart(false, Triple(MainActivity::class.java, null, null))
        }

    }

    override fun onCleared() {
        super.onCleared()
    }

    fun onRegisterClicked(title: String) {
        handleShowLoginOrRegisterScreen(title, true)
    }

    fun onLoginClicked(title: String) {
        handleShowLoginOrRegisterScreen(title, false)
    }

    private fun handleShowLoginOrRegisterScreen(title: String, register: Boolean) {
        App.instance?.logEvent(false, EventType.BUTTON_CLICK, this::class.java, title)
        // Resets the pending launch before posting the new one.
        setActivityToStart(true, Triple(null, null, null))

        val dataBundle = Bundle().apply {
            putBoolean(Extras.REGISTER, register)
        }

        // Register picks REGISTRATION and login picks LOGIN; when LoginOptionsActivity returns,
        // onActivityResult uses this code to choose between opening LoginActivity and opening
        // MainActivity.
        val loginIntentData = Triple(
                LoginOptionsActivity::class.java,
                dataBundle,
                if (register) RequestCode.REGISTRATION else RequestCode.LOGIN
        )

        setActivityToStart(true, loginIntentData)
    }

    fun onSkipClicked() {
        App.instance?.logEvent(false, EventType.BUTTON_CLICK, this::class.java, "")
        setActivityToStart(true, Triple(null, null, null))
        // Skipping requests a cancelled finish before it queues MainActivity.
        setFinishRequested(
                false,
                Triple(Activity.RESULT_CANCELED, null, true)
        )
        val intentData = Triple(
                MainActivity::class.java,
                null,
                null
        )
        setActivityToStart(true, intentData)
    }
}
