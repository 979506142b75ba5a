/*
 * Resolves the short error string for creating an announcement without the required profile
 * information, reading it from the Application each time it is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

internal class ErrorUserProfileCreateAnnouncementsRequiredInformationMissingShort(
    private val application: Application
) : () -> String {

    override operator fun invoke(): String {
        return application.getString(
            R.string.error_user_profile_create_announcement_missing_required_profile_information_short
        )
    }
}
