/*
 * Reacts to a price proposal push by refetching the conversation from remote, then showing a
 * positive or negative snackbar worded by the proposal status.
 */
package pl.pritalia.activity.conversationMessageList

import kotlinx.coroutines.delay

import pl.pritalia.data.constants.PriceProposalStatus
import pl.pritalia.data.model.pushMessage.PriceProposalPushMessage
import pl.pritalia.util.view.SnackBarMessage

internal suspend fun ConversationMessageListViewModel.showPriceProposalSnackbar(
    pushMessage: PriceProposalPushMessage,
) {
    if (messageListUserJob != null || pushMessageJob != null || sendMessageJob != null) {
        delay(100)
    }
    fetchOrGetConversationMessagesList(fetchFromRemote = true)

    // Yields briefly while the list job is still set, before the snackbar is posted.
    if (messageListUserJob != null) {
        delay(1)
    }

    // Only CREATED and ACCEPTED count as positive; every other status gets the negative style.
    val type =
        if (pushMessage.status == PriceProposalStatus.CREATED || pushMessage.status == PriceProposalStatus.ACCEPTED) {
            SnackBarMessage.TYPE.POSITIVE
        } else {
            SnackBarMessage.TYPE.NEGATIVE
        }

    // Any status besides CREATED and ACCEPTED falls to the rejected text, prefixed by the pushed
    // username.
    val message = when (pushMessage.status) {
        PriceProposalStatus.CREATED -> {
            newPriceProposalReceivedText
        }

        PriceProposalStatus.ACCEPTED -> {
            "${pushMessage.username} $priceProposalAcceptedText"
        }

        else -> {
            "${pushMessage.username} $priceProposalRejectedText"
        }
    }
    setSnackbarMessage(updateLiveData = true, message = Pair(type, message))
}
