/*
 * Acts as a no-argument function that returns the announcement-changes information string
 * resource, resolved through the Application.
 */
package pl.pritalia.activity.main

import android.app.Application
import pl.pritalia.R

internal class AnnouncementChangesInformationProvider(
    private val application: Application
): (() -> String) {

    override fun invoke(): String  =
        application.getString(R.string.announcement_changes_information)
}
