/*
 * Each call resolves the short string for the product-creation error about missing profile
 * information from the Application's resources, and nothing is cached.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.R

internal class ErrorUserProfileCreateProductsRequiredInformationMissingShort(
    private val application: Application
) : () -> String {

    override operator fun invoke(): String {
        return application.getString(
            R.string.error_user_profile_create_product_missing_required_profile_information_short
        )
    }
}
