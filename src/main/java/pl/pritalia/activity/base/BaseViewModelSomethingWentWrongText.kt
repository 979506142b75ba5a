/*
 * Resolves the something_went_wrong string resource through the given application, as a function
 * object.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

object BaseViewModelSomethingWentWrongText : (Application) -> String {
    override fun invoke(application: Application): String {
        return application.getString(R.string.something_went_wrong)
    }
}
