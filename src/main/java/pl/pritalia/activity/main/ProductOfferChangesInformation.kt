/*
 * Returns the localized product offer changes notice from the Application's string resources, as a
 * no-argument function.
 */
package pl.pritalia.activity.main

import android.app.Application
import pl.pritalia.R

internal class ProductOfferChangesInformation(private val application: Application) : () -> String {
    override fun invoke(): String {
        return application.getString(R.string.product_offer_changes_information)
    }
}
