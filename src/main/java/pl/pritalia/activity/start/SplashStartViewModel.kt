/*
 * Runs the splash-screen startup work as soon as the view model is created, then decides where the
 * app goes next. In init, one IO coroutine starts parallel tasks. These tasks set up and clear the
 * temp folder, empty the category table, ping the backend, fetch a push token when none is stored,
 * load settings and, for logged-in users, fetch forbidden words. Missing-internet errors inside
 * these tasks are swallowed. Whatever happens, the finally block checks the minimum supported
 * version. It then either emits an update-screen event or asks the base class to open the start
 * activity and finish.
 */
package pl.pritalia.activity.start

import pl.pritalia.data.model.SettingsItem
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.google.firebase.messaging.FirebaseMessaging
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.apache.commons.io.FileUtils
import pl.pritalia.App
import pl.pritalia.activity.base.BaseActivity
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.loginOrRegister.LoginOrRegisterActivity
import pl.pritalia.activity.main.MainActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.PingInfo
import pl.pritalia.data.repository.BaseRepository
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.usecase.common.GetMinSupportedVersionUseCase
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase
import pl.pritalia.util.Base.Base
import pl.pritalia.util.FileOrganizer
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.extension.getOrRefreshPushToken

/**
 * Built by assisted injection: the application and the launching intent come from the caller,
 * while the use cases and session manager come from the graph.
 */
class SplashStartViewModel @AssistedInject constructor(
    private val getUserProfileUseCase: GetLoggedUserProfileUseCase,
    private val sessionManager: SessionManager,
    private val getMinSupportedVersionUseCase: GetMinSupportedVersionUseCase,
    @Assisted application: Application,
    @Assisted data : Intent?)

    : BaseViewModel(application, data) {

    /**
     * With a buffer of 1, emit in the finally block does not suspend for a slow collector; with no
     * replay, an event emitted before anyone collects is lost.
     */
    private val mutableEvent = MutableSharedFlow<SplashViewEvent>(extraBufferCapacity = 1)
    val event: SharedFlow<SplashViewEvent> = mutableEvent.asSharedFlow()

    private val baseRepository : BaseRepository by lazy { BaseRepository(application) }

    /**
     * Lazy, so the auth token is checked once on first use; a later login or logout is not seen by
     * this view model.
     */
    private val isUserLogged by lazy {
        sessionManager.fetchAuthToken() != null
    }

    /**
     * Evaluates to 3 × 1000 = 3000 milliseconds.
     */
    private val delayMillis: Long by lazy {
        TimeUnit.SECONDS.toMillis(3)
    }

    /**
     * Fixed after first evaluation: MainActivity when an auth token exists, otherwise
     * LoginOrRegisterActivity.
     */
    private val startActivity: Class<out BaseActivity> by lazy {
        if (isUserLogged) MainActivity::class.java
        else LoginOrRegisterActivity::class.java
    }

    /**
     * Holds the startup coroutine so onCleared can cancel it; it is reset to null when that
     * coroutine's finally block ends.
     */
    private var tokenRefreshJob: Job? = null

    companion object {
        const val TAG = "SplashStartViewModel"
        fun providesFactory(
            assistedFactory: SplashStartFactory,
            application: Application,
            data: Intent?
        ): ViewModelProvider.Factory {
            // The requested modelClass is ignored and the cast is unchecked, so this factory must
            // only be asked for a SplashStartViewModel.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(application, data) as T
                }
            }
        }
    }

    init {
        tokenRefreshJob?.cancel("new request for job")
        tokenRefreshJob = viewModelScope.launch(Dispatchers.IO) {
            try {
              // coroutineScope waits for every async child; if one throws, its siblings are
              // cancelled and the exception reaches the outer catch, after which finally still
              // runs.
              coroutineScope {
                val pushToken = securePrefs.getString("alias_fcm_token", null)
                Log.d("FCM_TAG", "push token -> $pushToken")
                // Folder errors are ignored, but removing the category table contents sits outside
                // that try, so an error there ends the whole scope.
                val cleanDirectoryTask = async(Dispatchers.IO) {
                    try {
                        FileOrganizer(App.applicationContext()).createDefaultFoldersIfNecessary()
                        FileUtils.cleanDirectory(FileOrganizer.getTempFolderPath(App.applicationContext()))
                        Log.d(TAG, "cleanDirectoryTask -> END")
                    } catch (e: Exception) {}
                    DBAdapter.removeCategoryTableContents()
                }

                // Yields null on no internet or when the result is not a PingInfo; any other
                // exception propagates to the scope.
                val pingInfoTask = async(Dispatchers.IO) {
                    var pingInfoResult: PingInfo? = null
                    try {
                        pingInfoResult = baseRepository.healthCheck().result as? PingInfo
                    } catch (e: NoInternetConnectionException) {
                        //noINTERNET
                    } finally {
                        Log.d(TAG, "pingInfoTask -> END")
                    }
                    pingInfoResult
                }

                // Yields null when a token is already stored; otherwise it yields the inner
                // Deferred, not the token, and coroutineScope still waits for that inner task.
                val fcmTokenRefreshTask = async(Dispatchers.IO) {
                    if (Base.isNull(securePrefs.getString("alias_fcm_token", null))) {
                        async(Dispatchers.IO) {
                            // The flag is the null check of the stored token, read again at this
                            // moment; the fetched token is saved, then passed to Flog and logged.
                            val token: String? = FirebaseMessaging.getInstance().getOrRefreshPushToken(Base.isNull(securePrefs.getString("alias_fcm_token")))
                            securePrefs.insertString(false, "alias_fcm_token", token)
                            Flog.setPushToken(token)
                            Flog.a(TAG, "[FCM_TAG] pushToken -> $token")
                            Flog.adv(false, EventType.ACTION_RESULT, "${TAG}_FCM_TAG", "pushToken -> $token")
                        }
                    } else null
                }

                // Yields true only when the settings request reports success; no internet yields
                // false, and other exceptions propagate.
                val settingsTask = async(Dispatchers.IO) {
                    var isSuccess = false
                    try {
                        val response = baseRepository.settings()
                        if (response.success) {
                            // Settings are stored only on success and only when the result is a
                            // list, whose elements are taken to be settings items.
                            val result = response.result as? List<*>
                            if (result != null) {
                                @Suppress("UNCHECKED_CAST")
                                App.setAppSettingsList(result as List<SettingsItem>)
                            }
                        }
                        isSuccess = response.success
                    } catch (exception: NoInternetConnectionException) {
                        //noINTERNET
                    }
                    isSuccess
                }

                val forbiddenWordsTask = async(Dispatchers.IO) {
                    var isSuccess = false
                    try {
                        // Logged-out users skip the request; a successful ApiResult with a null
                        // result is used instead, so the task yields true.
                        val response = if (isUserLogged) baseRepository.fetchForbiddenWords() else ApiResult(true, null)
                        isSuccess = response.success
                    } catch (exception: NoInternetConnectionException) {
                        //noINTERNET
                    }
                    isSuccess
                }

                val fcmTokenRefreshResult = fcmTokenRefreshTask.await()
                Log.d(TAG, "fcmTokenRefreshResult -> $fcmTokenRefreshResult")
                val pingInfoResult = pingInfoTask.await()
                forbiddenWordsTask.await()
                Log.d(TAG, "pingInfoResult -> $pingInfoResult")
                App.getInstance()?.logEvent(EventType.API_RESPONSE, this@SplashStartViewModel::class.java, "SplashStartViewModel -> $pingInfoResult")
                val cleanDirectoryResult = cleanDirectoryTask.await()
                Log.d(TAG, "cleanDirectoryResult -> $cleanDirectoryResult")
                Log.d(TAG, "settingsTask -> $settingsTask")
                Log.d(TAG, "forbiddenWordsTask -> $forbiddenWordsTask")

                val pong = pingInfoResult?.pong
                val elapsedMillis = pingInfoResult?.elapsedMillis
              }

            } catch (e: Exception) {

            } finally {
                // Runs after success, a swallowed exception or cancellation alike. Only a
                // DomainResponse.Success triggers an event or navigation; any other response
                // leaves the splash screen without either.
                getMinSupportedVersionUseCase.invoke().let {
                    if (it is DomainResponse.Success) {
                        val minSupportedVersionCode = it.data
                        // an update is required when the minimum supported version is above 120
                        if (minSupportedVersionCode > 120) {
                            mutableEvent.emit(SplashViewEvent.OpenUpdateScreen)
                        } else {
                            // Copies the launching intent's ERROR_CODE extra into the next
                            // activity's extras when it is an ErrorCode; otherwise null is stored
                            // under that key.
                            val extras = Bundle().apply { putSerializable(Extras.ERROR_CODE, data?.getSerializableExtra(Extras.ERROR_CODE) as? ErrorCode) }
                            // The start activity is requested first, then finishing, with these
                            // exact triples; the BaseViewModel setters define what each field
                            // means.
                            setActivityToStart(true, Triple(startActivity, extras, null))
                            setFinishRequested(true, Triple(null, null, false))
                        }
                    }
                }
                // Once this job has finished, onCleared has nothing left to cancel.
                tokenRefreshJob = null
            }
        }
    }

    /**
     * Cancels the startup coroutine if it is still running, using the base class's
     * jobCancelMessage, before dropping the reference.
     */
    override fun onCleared() {
        super.onCleared()
        tokenRefreshJob?.cancel(jobCancelMessage)
        tokenRefreshJob = null
    }

}
