/*
 * Resolves the product_offer_id string resource through the given application, as a function
 * object.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

object BaseViewModelProductOfferNumberTitle : (Application) -> String {
    override fun invoke(application: Application): String {
        return application.getString(R.string.product_offer_id)
    }
}
