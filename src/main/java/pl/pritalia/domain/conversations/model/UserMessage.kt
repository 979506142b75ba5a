/*
 * Holds one chat message with its text, date, avatar and sent flag.
 */
package pl.pritalia.domain.conversations.model

data class UserMessage(
    val id: Int,
    val content: String,
    val sendDate: String,
    val avatarPath: String,
    val isSent: Boolean,
)
