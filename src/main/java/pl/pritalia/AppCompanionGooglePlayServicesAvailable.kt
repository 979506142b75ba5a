/*
 * Checks Google Play services availability once, on first access, and caches that result.
 */
package pl.pritalia

import pl.pritalia.util.GooglePlayServicesHandler

private object AppCompanionGooglePlayServicesAvailable : Lazy<Boolean> by lazy(
    initializer = {
        GooglePlayServicesHandler.areAvailable(App.applicationContext())
    }
)
