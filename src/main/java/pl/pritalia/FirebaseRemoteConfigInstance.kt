/*
 * Returns the default Firebase Remote Config instance after applying the minimum fetch interval
 * that App.Companion exposes, and applies that setting again on every call.
 */
package pl.pritalia

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

internal object FirebaseRemoteConfigInstance : () -> FirebaseRemoteConfig {
    override fun invoke(): FirebaseRemoteConfig =
        Firebase.remoteConfig.apply {
            // The Task this returns is discarded, so the caller gets the instance without waiting
            // for the setting to take effect.
            setConfigSettingsAsync(
                remoteConfigSettings {
                    minimumFetchIntervalInSeconds =
                        App.Companion.firebaseRemoteConfigMinimumFetchIntervalInSeconds
                }
            )
        }
}
