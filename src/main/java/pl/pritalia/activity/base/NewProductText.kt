/*
 * Resolves the new product offer string resource through the Application each time it is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

internal class NewProductText(
    private val application: Application
) : () -> String {

    override operator fun invoke(): String {
        return application.getString(R.string.product_offer_new)
    }
}
