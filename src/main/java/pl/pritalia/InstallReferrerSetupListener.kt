/*
 * Handles the outcome of connecting the Play install referrer client. Each recognised response
 * code is logged to Logcat, and only a successful connection is persisted as a flag in secure
 * preferences. Both callbacks then report to the app event log, but only when an App instance
 * exists.
 */
package pl.pritalia

import android.util.Log

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.norvilin.library.flog.constants.EventType

class InstallReferrerSetupListener : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Stays false unless the response is OK, so codes with no branch below are reported as
        // false without any Logcat line.
        var result = false
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                Log.d("AppsFlyerEventLogger", "[googlePlayInstallReferrerClient] OK")
                // Persists the successful setup under its own key so other code can read it later.
                SecurePreferences.getInstance().insertBoolean(true, "alias_google_play_install_referrer_setup_finished", true)
                result = true
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> Log.d("AppsFlyerEventLogger", "[googlePlayInstallReferrerClient] FEATURE_NOT_SUPPORTED")
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> Log.d("AppsFlyerEventLogger", "[googlePlayInstallReferrerClient] SERVICE_UNAVAILABLE")
        }
        App.instance?.logEvent(EventType.APPLICATION_ON_CREATE, this::class.java, "[onInstallReferrerSetupFinished] AppsFlyerEventLogger GooglePlayInstallReferrerClient result -> $${result}")
    }

    /**
     * Only logs the disconnect; no reconnection is attempted here.
     */
    override fun onInstallReferrerServiceDisconnected() {
        Log.d("AppsFlyerEventLogger", "[googlePlayInstallReferrerClient] onInstallReferrerServiceDisconnected")
        App.instance?.logEvent(EventType.APPLICATION_ON_CREATE, this::class.java, "[onInstallReferrerServiceDisconnected] AppsFlyerEventLogger GooglePlayInstallReferrerClient")
    }
}
