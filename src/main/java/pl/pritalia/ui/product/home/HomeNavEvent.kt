/*
 * Lists the one-off navigation actions the home screen can request, each carrying what its target
 * needs: a product, search arguments, a URL or a Play review handle, while the object cases need
 * no data.
 */
package pl.pritalia.ui.product.home

import com.google.android.play.core.review.ReviewInfo
import pl.pritalia.domain.product.model.temp._ProductDetailsOld
import pl.pritalia.ui.product.search.SearchActivityArgs

sealed interface HomeNavEvent {
    data class NavigateProductDetails(val product: _ProductDetailsOld) : HomeNavEvent
    data class NavigateAllProducts(val args: SearchActivityArgs) : HomeNavEvent
    object NavigateAllNewestProducts : HomeNavEvent
    data class NavigateExternalBrowser(val url: String) : HomeNavEvent
    object NavigateProfileDetails : HomeNavEvent
    object NavigateRegister : HomeNavEvent
    data class LaunchAppReview(val info: ReviewInfo) : HomeNavEvent
}
