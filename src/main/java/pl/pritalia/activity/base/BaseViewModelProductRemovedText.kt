/*
 * Resolves the product_deleted string resource through the given application, as a function
 * object.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

object BaseViewModelProductRemovedText : (Application) -> String {
    override fun invoke(application: Application): String {
        return application.getString(R.string.product_deleted)
    }
}
