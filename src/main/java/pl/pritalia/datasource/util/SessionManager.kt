/*
 * Stores the auth token in a private shared-preferences file and keeps the logged-in user id in an
 * in-memory StateFlow that observers can collect to follow changes.
 */
package pl.pritalia.datasource.util

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionManager @Inject constructor(@ApplicationContext context: Context) {

    private var prefs: SharedPreferences = context.getSharedPreferences("Pritalia", Context.MODE_PRIVATE)

    companion object {
        const val USER_TOKEN = "user_token"
    }

    fun saveAuthToken(token: String?) {
        val editor = prefs.edit()
        editor.putString(USER_TOKEN, token)
        // apply writes to disk asynchronously, and passing a null token removes the stored key
        // rather than saving a value.
        editor.apply()
    }

    fun fetchAuthToken(): String? {
        return prefs.getString(USER_TOKEN, null)
    }

    /**
     * Starts at 0 and is never persisted, so it is back to 0 after a process restart.
     */
    private val mutableLoggedUserId = MutableStateFlow(0L)
    val loggedUserId: StateFlow<Long> = mutableLoggedUserId.asStateFlow()

    fun updateLoggedUserId(id: Long) {
        mutableLoggedUserId.value = id
    }
}
