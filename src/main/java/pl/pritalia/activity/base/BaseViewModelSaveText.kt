/*
 * Resolves the save_title string resource through the given application, as a function object.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

object BaseViewModelSaveText : (Application) -> String {
    override fun invoke(application: Application): String {
        return application.getString(R.string.save_title)
    }

}
