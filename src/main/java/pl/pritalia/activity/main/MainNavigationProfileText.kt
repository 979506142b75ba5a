/*
 * Function object returning the localized profile tab title, read from application resources on
 * each call.
 */
package pl.pritalia.activity.main

import android.app.Application
import pl.pritalia.R

internal class MainNavigationProfileText(
    private val application: Application
) :
    () -> String {
    override fun invoke(): String = application.getString(R.string.main_bottom_navigation_profile_title)
}
