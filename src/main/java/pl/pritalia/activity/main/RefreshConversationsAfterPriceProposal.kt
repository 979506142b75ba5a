package pl.pritalia.activity.main

import kotlinx.coroutines.delay

suspend fun MainViewModel.refreshConversationsAfterPriceProposal() {
    //This will suspend until the conversation list job is finished
    while (conversationListJob != null) {
        // Polls every 500 ms, five times slower than the favourite refreshes.
        delay(500)
    }
    fetchOrGetConversationList()
}
