/*
 * Returns the profile-update error string, resolved from the Application's resources at call time
 * and not cached.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

internal class ErrorUserProfileUpdate(
    private val application: Application
) : () -> String {

    override operator fun invoke(): String {
        return application.getString(R.string.error_user_profile_update)
    }
}
