/*
 * Starts the Play review flow through the injected ReviewManager using the caller's ReviewInfo,
 * and logs any failure. Nothing is returned to the caller.
 */
package pl.pritalia.ui.common.navigation

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import javax.inject.Inject

class AppReviewNavigationImpl @Inject constructor(private val manager: ReviewManager) :
    AppReviewNavigation {
    override fun launchReview(activity: Activity, reviewInfo: ReviewInfo) {
        val flow = manager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener {
            ReviewResult.Success
        }.addOnFailureListener {
            // The exception message is appended straight after the fixed text, with no separator,
            // and logged under this class's name as the tag.
            Log.e(this.javaClass.name, "APP_REVIEW_TAG${it.message}")
        }
    }
}
