/*
 * Resolves the product_offer_remove string resource through the given application, as a function
 * object.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

object BaseViewModelRemoveProductText : (Application) -> String {
    override fun invoke(application: Application): String {
        return application.getString(R.string.product_offer_remove)
    }
}
