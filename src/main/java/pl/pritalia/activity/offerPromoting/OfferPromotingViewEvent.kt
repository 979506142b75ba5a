/*
 * Events the offer promoting screen reacts to: showing an error given as an Int or a String, or
 * navigating onward.
 */
package pl.pritalia.activity.offerPromoting

interface OfferPromotingViewEvent {

    data class ShowGenericError(val message: Int) : OfferPromotingViewEvent
    data class ShowNetworkError(val message: String) : OfferPromotingViewEvent

    object NavigateMainActivity : OfferPromotingViewEvent

    data class NavigateOrderSummary(val productId: Int, val promotions: List<Int>) : OfferPromotingViewEvent
}
