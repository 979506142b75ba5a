/*
 * Every invocation constructs a new InternetConnectionListener on the application context rather
 * than an activity context, so each caller gets its own instance.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.util.InternetConnectionListener

internal class InternetConnectionStateListener(
    private val application: Application
) : () -> InternetConnectionListener {

    override operator fun invoke(): InternetConnectionListener {
        return InternetConnectionListener(application.applicationContext)
    }
}
