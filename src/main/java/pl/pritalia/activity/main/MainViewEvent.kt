/*
 * Sealed events for the view to handle: open delivery confirmation for a thread, open offer
 * creation, or start an in-app review.
 */
package pl.pritalia.activity.main

import com.google.android.play.core.review.ReviewInfo

internal sealed interface MainViewEvent {
    data class OpenDeliveryConfirmationActivity(
        val threadId: Long,
    ) : MainViewEvent

    object OpenCreateOfferActivity : MainViewEvent

    data class LaunchAppReview(val reviewInfo: ReviewInfo) : MainViewEvent
}
