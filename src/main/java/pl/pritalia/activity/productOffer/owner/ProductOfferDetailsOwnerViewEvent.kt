/*
 * Sealed set of screen events, either opening promotion for a product id or launching a Play
 * in-app review.
 */
package pl.pritalia.activity.productOffer.owner

import com.google.android.play.core.review.ReviewInfo

sealed interface ProductOfferDetailsOwnerViewEvent {
    data class NavigatePromotingScreen(val productId: Int) : ProductOfferDetailsOwnerViewEvent

    data class LaunchAppReview(val info: ReviewInfo) : ProductOfferDetailsOwnerViewEvent
}
