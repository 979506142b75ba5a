/*
 * Refetches conversation messages from remote after a push, pausing 100 ms first while a list,
 * push or send job is set.
 */
package pl.pritalia.activity.conversationMessageList

import kotlinx.coroutines.delay

internal suspend fun ConversationMessageListViewModel.refetchConversationMessagesAfterPush() {

    if (messageListUserJob != null || pushMessageJob != null || sendMessageJob != null) {
        // wait before fetching messages
        delay(100)
    }

    fetchOrGetConversationMessagesList(fetchFromRemote = true)
}
