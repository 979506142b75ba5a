package pl.pritalia.activity.conversationMessageList

import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.ConversationMessageItem

internal fun ConversationMessageListViewModel.onSendMessageCompleted(
    pairResult: Pair<ConversationItem?, ConversationMessageItem?>?,
    newMessagePositionOnList: Int?,
) {
    // update ui - post new send message to the list
    val newConversationMessageItem = pairResult?.second
    // A null pair or null message leaves the list unchanged, but the input is still cleared below.
    if (newConversationMessageItem != null) {
        updateMessageOnList(
            updateLiveData = true,
            listPosition = newMessagePositionOnList,
            newConversationMessageItem = newConversationMessageItem
        )
    }

    // clear edittext, new message is already on the list
    setUserMessageInput(updateLiveData = false, Pair(false, null))
    manageSendButtonState(updateLiveData = false)
    // Marked non-empty even when no message was added above.
    setListEmpty(updateLiveData = false, emptyList = false)
}
