/*
 * Resolves the yes_alt string resource through the given application, as a function object.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

object BaseViewModelYesText : (Application) -> String {
    override fun invoke(application: Application): String {
        return application.getString(R.string.yes_alt)
    }
}
