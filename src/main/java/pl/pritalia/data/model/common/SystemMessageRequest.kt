package pl.pritalia.data.model.common

/**
 * Pairs a topic id with message text, which may be null.
 */
internal data class SystemMessageRequest(
    val topicId: Long,
    val message: String?
)
