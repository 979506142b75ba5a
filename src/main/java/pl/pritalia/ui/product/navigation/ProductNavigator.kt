/*
 * Opens the search and product-details activities from a Context through their createIntent
 * factories. It also exposes app-review navigation by delegating the AppReviewNavigation interface
 * to the injected reviewNavigator.
 */
package pl.pritalia.ui.product.navigation

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import javax.inject.Inject
import pl.pritalia.ui.common.navigation.AppReviewNavigation
import pl.pritalia.ui.product.details.ProductDetailsActivity
import pl.pritalia.ui.product.search.SearchActivity
import pl.pritalia.ui.product.search.SearchActivityArgs

class ProductNavigator @Inject constructor(
    private val reviewNavigator: AppReviewNavigation
) : AppReviewNavigation by reviewNavigator {

    fun navigateSearch(context: Context, args: SearchActivityArgs) {
        context.startActivity(SearchActivity.createIntent(context, args))
    }

    fun navigateProductDetails(context: Context, productId: Int) {
        context.startActivity(ProductDetailsActivity.createIntent(context, productId))
    }

    /**
     * Forwards to the same reviewNavigator used for delegation, and needs an Activity rather than
     * a plain Context.
     */
    fun launchAppReview(activity: Activity, reviewInfo: ReviewInfo) {
        return reviewNavigator.launchReview(activity, reviewInfo)
    }
}
