/*
 * Full thread view, where messageBasketShipping is null when the response has none.
 */
package pl.pritalia.domain.conversations.model

data class MessageThreadDetails(
    val messageThread: MessageThread,
    val messages: List<UserMessage>,
    val messageBasketShipping: MessageBasketShipping?
)
