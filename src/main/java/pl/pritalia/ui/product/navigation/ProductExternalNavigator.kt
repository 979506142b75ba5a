/*
 * Declares navigation entry points to search, product details, profile and registration, each
 * started from a Context.
 */
package pl.pritalia.ui.product.navigation

import android.content.Context
import pl.pritalia.domain.product.model.temp._ProductDetailsOld

interface ProductExternalNavigator {
    fun navigateSearch(context: Context)
    /**
     * Takes a whole _ProductDetailsOld instead of a product id.
     */
    fun navigateProductDetails(context: Context, product: _ProductDetailsOld)

    fun navigateProfileDetails(context: Context)
    fun navigateRegister(context: Context)
}
