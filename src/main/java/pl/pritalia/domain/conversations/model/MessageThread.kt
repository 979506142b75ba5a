/*
 * Domain thread header, with sendDate kept as raw text.
 */
package pl.pritalia.domain.conversations.model

data class MessageThread(
    val id: Int,
    val title: String,
    val content: String,
    val sendDate: String,
    val avatarPath: String
)
