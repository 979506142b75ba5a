/*
 * Abstraction for launching the Play in-app review flow on an activity.
 */
package pl.pritalia.ui.common.navigation

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo

interface AppReviewNavigation {
    fun launchReview(activity: Activity, reviewInfo: ReviewInfo)
}
