/*
 * Copies each field of a network user message one to one into the domain UserMessage. sendDate
 * stays a string and is not parsed here.
 */
package pl.pritalia.domain.conversations.mapper

import javax.inject.Inject
import pl.pritalia.domain.conversations.model.UserMessage
import pl.pritalia.model.conversations.response.UserMessageNetwork

class UserMessageMapper @Inject constructor() {

    fun map(message: UserMessageNetwork): UserMessage {
        return UserMessage(
            id = message.id,
            content = message.content,
            avatarPath = message.avatarPath,
            isSent = message.isSent,
            sendDate = message.sendDate
        )
    }
}
