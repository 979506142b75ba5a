/*
 * Navigator for the owner details screen. It delegates AppReviewNavigation to the injected
 * navigator and adds launchAppReview, which passes the activity and review info on to
 * launchReview.
 */
package pl.pritalia.activity.productOffer.owner

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import javax.inject.Inject
import pl.pritalia.ui.common.navigation.AppReviewNavigation

class ProductOfferOwnerNavigator
@Inject constructor(
    private val reviewNavigator: AppReviewNavigation
) : AppReviewNavigation by reviewNavigator {

    fun launchAppReview(activity : Activity, reviewInfo : ReviewInfo)
    {
        reviewNavigator.launchReview(activity, reviewInfo)
    }

}
