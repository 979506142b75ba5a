/*
 * Stores the fetched messages and derives the empty-list and send-button state from them, without
 * pushing live data updates.
 */
package pl.pritalia.activity.conversationMessageList

import pl.pritalia.data.model.ConversationMessageItem

internal fun ConversationMessageListViewModel.updateConversationMessageList(
    resultList: List<ConversationMessageItem>,
) {
    setMessageList(updateList = false, resultList)
    setListEmpty(updateLiveData = false, emptyList = resultList.isEmpty())
    manageSendButtonState(updateLiveData = false)
}
