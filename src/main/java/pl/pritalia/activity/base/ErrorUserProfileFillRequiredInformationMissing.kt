/*
 * Returns the fill-required profile error string; the Application is held only to resolve this
 * resource on each call.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

internal class ErrorUserProfileFillRequiredInformationMissing(
    private val application: Application
) : () -> String {

    override operator fun invoke(): String {
        return application.getString(R.string.error_user_profile_fill_required)
    }
}
