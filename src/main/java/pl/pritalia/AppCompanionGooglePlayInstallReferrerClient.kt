/*
 * Lazily builds one Play install referrer client from the application context on first access.
 */
package pl.pritalia

import com.android.installreferrer.api.InstallReferrerClient

private object AppCompanionGooglePlayInstallReferrerClient : Lazy<InstallReferrerClient> by lazy(
    initializer = {
        InstallReferrerClient.newBuilder(App.applicationContext()).build()
    }
)
