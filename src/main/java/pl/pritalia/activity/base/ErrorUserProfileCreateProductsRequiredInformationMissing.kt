/*
 * Returns the string resource for the product-creation error about missing profile information,
 * looked up again from the Application on every invocation.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

internal class ErrorUserProfileCreateProductsRequiredInformationMissing(
    private val application: Application
) : () -> String {

    override operator fun invoke(): String {
        return application.getString(
            R.string.error_user_profile_create_product_missing_required_profile_information
        )
    }
}
