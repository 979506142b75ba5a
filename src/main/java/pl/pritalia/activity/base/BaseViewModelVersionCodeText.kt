/*
 * Resolves the version_code string resource through the given application, as a function object.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

object BaseViewModelVersionCodeText : (Application) -> String {
    override fun invoke(application: Application): String {
        return application.getString(R.string.version_code)
    }
}
