/*
 * One-off conversation screen events, here only opening a product offer by its id.
 */
package pl.pritalia.activity.conversationMessageList

internal sealed interface ConversationViewEvent {
    data class OpenProductOfferActivity(val productId: Int) : ConversationViewEvent
}
