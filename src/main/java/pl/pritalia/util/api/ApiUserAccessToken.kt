/*
 * Reports whether the stored user session token can still be used, and erases it. Every property
 * reads SecurePreferences again on each access, and nothing is cached here. isValid combines the
 * login flag, the expiry time and the token, and clear removes the same four keys that the getters
 * read.
 */
package pl.pritalia.util.api

import android.util.Log

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences

import java.util.concurrent.TimeUnit

import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil

object ApiUserAccessToken { // Singleton

    const val TAG = "ApiUserAccessToken"

    private val VALID_HOURS = 12L

    val isLoggedIn: Boolean
        get() = SecurePreferences.getInstance().getBoolean(
                "alias_logged_in", false
        )

    val token: String?
        get() = SecurePreferences.getInstance().getString(
                "alias_user_token", null
        )

    /**
     * Expiry as epoch millis. The default of -1 means the key was never stored, and checkValidity
     * rejects that through its > 0 test.
     */
    private val validUntilMillis: Long
        get() = SecurePreferences.getInstance().getLong(
                "alias_user_last_logged_valid_until_millis", -1
        )

    /**
     * Only the log line in checkValidity reads this value, so it has no effect on the result.
     */
    private val lastValidityExtendedMillis: Long
        get() = SecurePreferences.getInstance().getLong(
                "alias_user_last_user_token_validity_extended_millis", -1
        )

    val isValid: Boolean
        get() = checkValidity()

    val isExpired: Boolean
        get() = !isValid

    private fun checkValidity(): Boolean {

        Log.d(TAG, "[checkValidity] isLoggedIn -> $isLoggedIn" +
                " /  validUntilMillis -> ${DateUtil.millisToDateString(validUntilMillis, "dd/MM/yyyy HH:mm:ss")}" +
                " / token -> ${if (token == null) null else "***"}")

        Log.d(TAG, "[checkValidity] isLoggedIn -> $isLoggedIn" +
                " /  lastValidityExtendedMillis -> ${DateUtil.millisToDateString(lastValidityExtendedMillis, "dd/MM/yyyy HH:mm:ss")}" +
                " / token -> ${if (token == null) null else "***"}")

        // Stays false whenever any precondition below fails, so the time check only runs for a
        // logged-in user with an expiry and a token.
        var valid = false

        if (isLoggedIn && validUntilMillis > 0 && !Base.isNull(token)) {

            // The token is treated as expired one hour before its actual end of validity
            val validityMillis = validUntilMillis - TimeUnit.HOURS.toMillis(1)
            // The comparison is strict. With validUntilMillis at 12:00 the threshold is 11:00, so
            // a check at 10:59 passes and a check at exactly 11:00 fails.
            valid = validityMillis > System.currentTimeMillis()

            Log.d(TAG, "[checkValidity][getUserToken]" +
                    " nowMillis -> ${DateUtil.millisToDateString(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss")}" +
                    " / validityMillis -> ${DateUtil.millisToDateString(validityMillis, "dd/MM/yyyy HH:mm:ss")}" +
                    " / valid -> $valid")

            Log.d(TAG, "[checkValidity]" +
                    " validityMillis -> ${DateUtil.millisToDateString(validityMillis, "dd/MM/yyyy HH:mm:ss")}[$validityMillis]" +
                    " / validUntilMillis -> ${DateUtil.millisToDateString(validUntilMillis, "dd/MM/yyyy HH:mm:ss")}[$validUntilMillis]" +
                    " / valid -> $valid")
        }

        return valid
    }

    /**
     * Removes the login flag, the expiry, the extension time and the token. After that, isLoggedIn
     * falls back to false, so checkValidity returns false.
     */
    fun clear() {
        SecurePreferences.getInstance().remove(false, "alias_logged_in")
        SecurePreferences.getInstance().remove(false, "alias_user_last_logged_valid_until_millis")
        SecurePreferences.getInstance().remove(false, "alias_user_last_user_token_validity_extended_millis")
        SecurePreferences.getInstance().remove(false, "alias_user_token")
    }
}
