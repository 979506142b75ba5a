/*
 * Publishes a fetched conversation list to MainViewModel unchanged, passing false as the first
 * argument.
 */
package pl.pritalia.activity.main

import pl.pritalia.data.model.ConversationItem

internal class FetchConversationListResult(private val model: MainViewModel,
                                  private val resultList: List<ConversationItem>) {
    operator fun invoke() {

        model.setConversationList(false, resultList)
    }
}
