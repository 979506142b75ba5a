/*
 * Builds the domain MessageThreadDetails from its network form out of three parts. The thread
 * header is mapped locally by mapThread, each message goes to the injected UserMessageMapper, and
 * the optional shipping block goes to MessageBasketShippingMapper.
 */
package pl.pritalia.domain.conversations.mapper

import javax.inject.Inject
import pl.pritalia.domain.conversations.model.MessageThread
import pl.pritalia.domain.conversations.model.MessageThreadDetails
import pl.pritalia.model.conversations.response.MessageThreadDetailsNetwork
import pl.pritalia.model.conversations.response.MessageThreadNetwork

class MessageThreadDetailsMapper @Inject constructor(
    private val userMessageMapper: UserMessageMapper,
    private val messageBasketShippingMapper: MessageBasketShippingMapper
) {
    /**
     * The safe call leaves a missing shipping block as null, and the shipping mapper runs only
     * when the response contains one.
     */
    fun map(threadDetailsNetwork: MessageThreadDetailsNetwork): MessageThreadDetails {
        return MessageThreadDetails(
            messageThread = mapThread(threadDetailsNetwork.messageThread),
            messages = threadDetailsNetwork.messages.map(userMessageMapper::map),
            messageBasketShipping = threadDetailsNetwork.messageBasketShipping
                ?.let(messageBasketShippingMapper::map)
        )
    }

    private fun mapThread(thread: MessageThreadNetwork): MessageThread {
        return MessageThread(
            id = thread.id,
            title = thread.title,
            content = thread.content,
            sendDate = thread.sendDate,
            avatarPath = thread.avatarPath
        )
    }
}
