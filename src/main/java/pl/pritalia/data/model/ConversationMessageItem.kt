/*
 * Holds one conversation message and builds it either from explicit values or from one of three
 * JSON shapes. Numeric fields start at -1 and keep it whenever the JSON lacks them, so -1 means
 * unknown rather than a real id or time. The two nested-JSON constructors read the sender and
 * thread topic from sub-objects and pick the date from updatedAt before sentAt. The flat
 * constructor reads top-level keys and takes the time from its caller. Every JSON path sets
 * loggedInUser by comparing a sender id with the id passed in, and rewrites avatar links to https.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import java.io.Serializable
import java.util.Locale
import org.json.JSONObject
import pl.pritalia.data.constants.ConversationTopicType
import pl.pritalia.data.constants.ConversationTopicType.DIRECT_MESSAGE
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider.API

/**
 * Model of a single message sent by a user within a conversation
 */
class ConversationMessageItem : Serializable {
    /**
     * Message id
     */
    var id : Long = -1
    /**
     * Thread id; -1 until a thread id is read or passed in.
     */
    var conversationId : Long = -1
    var avatar : String? = null
    var userId : Long = -1
    var userName : String? = null
    var message : String? = null
    /**
     * Epoch milliseconds of the message, or -1 when no date was found.
     */
    var dateMillis : Long = -1
    /**
     * Flag marking that current message is sent by logged in user
     */
    var loggedInUser = false
    /**
     * Defaults to DIRECT_MESSAGE and is replaced only when a topic type is present in the JSON or
     * passed in.
     */
    var topicType = DIRECT_MESSAGE

    /**
     * Copies every value as given, with no rewriting of the avatar link and no -1 fallbacks.
     */
    constructor(id: Long, conversationId: Long, avatar: String?, userId: Long, userName: String?, message: String?, dateMillis: Long, loggedInUser: Boolean, topicType: ConversationTopicType) {
        this.id = id
        this.conversationId = conversationId
        this.avatar = avatar
        this.userId = userId
        this.userName = userName
        this.message = message
        this.dateMillis = dateMillis
        this.loggedInUser = loggedInUser
        this.topicType = topicType
    }

    /**
     * Parses a message whose thread, sender and topic sit in nested objects. A null jsonObject
     * leaves id, conversationId and dateMillis at -1, the text fields null, loggedInUser false and
     * topicType DIRECT_MESSAGE.
     */
    constructor(loggedInUserId: Long, jsonObject: JSONObject?) {
        var id : Long = -1

        topicType = DIRECT_MESSAGE

        val idFromJson = Jason.getInt(jsonObject, API.Fields.id(), -1)

        // Jason.getInt can return null, which keeps the local -1.
        if (idFromJson != null) {
            id = idFromJson.toLong()
        }

        this.id = id

        // message thread (ex. conversation)
        val conversationJsonObject = Jason.getJSONObject(jsonObject, API.Fields.messageThread())

        // Without a thread object, conversationId keeps its field default of -1.
        if (conversationJsonObject != null) {
            var id : Long = -1

            val idFromJson = Jason.getInt(conversationJsonObject, API.Fields.id(), -1)

            if (idFromJson != null) {
                id = idFromJson.toLong()
            }

            this.conversationId = id
        }

        // message (ex. content)
        this.message = Jason.getString(jsonObject, API.Fields.content())

        // sender
        val userJsonObject = Jason.getJSONObject(jsonObject, API.Fields.sender())

        if (userJsonObject != null) {
            // These use JSONObject.getInt and getString directly, which throw JSONException when
            // id or username is missing, so a sender object lacking either ends construction with
            // an exception.
            val senderId = userJsonObject.getInt(API.Fields.id()).toLong()
            val senderName = userJsonObject.getString(API.Fields.username())

            this.userName = senderName

            var userId : Long = -1

            // userId is read a second time through Jason.getInt, so it falls back to -1 instead of
            // throwing; the strict senderId above is what decides loggedInUser.
            val userIdFromJson = Jason.getInt(userJsonObject, API.Fields.id(), -1)

            if (userIdFromJson != null) {
                userId = userIdFromJson.toLong()
            }

            this.userId = userId

            // For example, loggedInUserId 42 and a sender id of 42 give true; any other sender id
            // gives false.
            this.loggedInUser = loggedInUserId == senderId
            this.avatar = Jason.getString(userJsonObject, API.Fields.avatar(), null)?.replace("http://", "https://")
        }

        // topic
        val topicJsonObject = Jason.getJSONObject(jsonObject, API.Fields.threadTopic())

        if (topicJsonObject != null) {
            val topicTypeValue = Jason.getString(topicJsonObject, API.Fields.type(), null)

            // Only reached when a threadTopic object exists; otherwise the DIRECT_MESSAGE default
            // set above stands.
            topicType = ConversationTopicType.get(topicTypeValue)
        }

        // date
        val lowerCaseUpdatedAtFieldName = API.Fields.updatedAt()
        val lowerCaseSentAtFieldName = API.Fields.sentAt()
        var dateInMillis : Long = -1

        val hasLowerCaseUpdatedAtField = jsonObject?.has(lowerCaseUpdatedAtFieldName) ?: false

        // updatedAt wins whenever its key exists, even if its value cannot be parsed. sentAt is
        // consulted only when updatedAt is absent, and with neither the date stays -1.
        if (hasLowerCaseUpdatedAtField) {
            val updatedAtFieldValue = Jason.getString(jsonObject, lowerCaseUpdatedAtFieldName)
            // Parsed with this pattern and the Polish locale; whatever DateUtil returns is stored
            // as is.
            dateInMillis = DateUtil.dateStringToMillis(updatedAtFieldValue, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
        }
        else {
            val hasLowerCaseSentAtField = jsonObject?.has(lowerCaseSentAtFieldName) ?: false

            if (hasLowerCaseSentAtField) {
                val sentAtFieldValue = Jason.getString(jsonObject, lowerCaseSentAtFieldName)
                dateInMillis = DateUtil.dateStringToMillis(sentAtFieldValue, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }
        }

        this.dateMillis = dateInMillis
    }

    /**
     * Same parsing as the constructor above, except that conversationId comes from the argument
     * and no thread object is read. Changes to the shared steps must be made in both.
     */
    constructor(loggedInUserId: Long, conversationId: Long, jsonObject: JSONObject?) {
        var id : Long = -1

        topicType = DIRECT_MESSAGE
        this.conversationId = conversationId

        val idFromJson = Jason.getInt(jsonObject, API.Fields.id(), -1)

        if (idFromJson != null) {
            id = idFromJson.toLong()
        }

        this.id = id
        this.message = Jason.getString(jsonObject, API.Fields.content())

        val userJsonObject = Jason.getJSONObject(jsonObject, API.Fields.sender())

        if (userJsonObject != null) {
            val senderId = userJsonObject.getInt(API.Fields.id()).toLong()
            val senderName = userJsonObject.getString(API.Fields.username())

            this.userName = senderName

            var userId : Long = -1

            val userIdFromJson = Jason.getInt(userJsonObject, API.Fields.id(), -1)

            if (userIdFromJson != null) {
                userId = userIdFromJson.toLong()
            }

            this.userId = userId

            this.loggedInUser = loggedInUserId == senderId
            this.avatar = Jason.getString(userJsonObject, API.Fields.avatar(), null)?.replace("http://", "https://")
        }

        val topicJsonObject = Jason.getJSONObject(jsonObject, API.Fields.threadTopic())

        if (topicJsonObject != null) {
            val topicTypeValue = Jason.getString(topicJsonObject, API.Fields.type(), null)

            topicType = ConversationTopicType.get(topicTypeValue)
        }

        val lowerCaseUpdatedAtFieldName = API.Fields.updatedAt()
        val lowerCaseSentAtFieldName = API.Fields.sentAt()
        var dateInMillis : Long = -1

        val hasLowerCaseUpdatedAtField = jsonObject?.has(lowerCaseUpdatedAtFieldName) ?: false

        if (hasLowerCaseUpdatedAtField) {
            val updatedAtFieldValue = Jason.getString(jsonObject, lowerCaseUpdatedAtFieldName)
            dateInMillis = DateUtil.dateStringToMillis(updatedAtFieldValue, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
        }
        else {
            val hasLowerCaseSentAtField = jsonObject?.has(lowerCaseSentAtFieldName) ?: false

            if (hasLowerCaseSentAtField) {
                val sentAtFieldValue = Jason.getString(jsonObject, lowerCaseSentAtFieldName)
                dateInMillis = DateUtil.dateStringToMillis(sentAtFieldValue, "yyyy-MM-dd'T'HH:mm:ssZ", Locale.forLanguageTag("PL"))
            }
        }

        this.dateMillis = dateInMillis
    }

    /**
     * Builds an item from flat message data with a given send time
     */
    constructor(loggedInUserId: Long, data: JSONObject, sentTimeMillis : Long) {
        var id : Long = -1

        topicType = DIRECT_MESSAGE

        // Reads the flat key set (message_id, message_thread_id, user_id and so on) rather than
        // the nested objects used by the other JSON constructors.
        val idFromJson = Jason.getInt(data, API.Fields.message_id(), -1)

        if (idFromJson != null) {
            id = idFromJson.toLong()
        }

        this.id = id

        var conversationId : Long = -1

        val conversationIdFromJson = Jason.getInt(data, API.Fields.message_thread_id(), -1)

        if (conversationIdFromJson != null) {
            conversationId = conversationIdFromJson.toLong()
        }

        this.conversationId = conversationId

        var userId : Long = -1

        val userIdFromJson = Jason.getInt(data, API.Fields.user_id(), -1)

        if (userIdFromJson != null) {
            userId = userIdFromJson.toLong()
        }

        this.userId = userId

        // Avatar, name, content and topic all come straight from top-level keys of data.
        this.avatar = Jason.getString(data, API.Fields.user_avatar())?.replace("http://", "https://")
        this.userName = Jason.getString(data, API.Fields.username())
        this.message = Jason.getString(data, API.Fields.message_content())
        this.topicType = ConversationTopicType.get(Jason.getString(data, API.Fields.topic_type()))
        // The time is supplied by the caller instead of being parsed from data.
        this.dateMillis = sentTimeMillis
        // Compares with the userId parsed above, since flat data has no separate sender object.
        this.loggedInUser = loggedInUserId == userId
    }

    /**
     * Renders one "name = value" line per field, with no trailing newline.
     */
    override fun toString(): String {
        val newLine = "\n"
        val sb = StringBuilder()

        sb.append("id = " + id)
        sb.append(newLine)
        sb.append("conversationId = " + conversationId)
        sb.append(newLine)
        sb.append("userId = " + userId)
        sb.append(newLine)
        sb.append("avatar = " + avatar)
        sb.append(newLine)
        sb.append("userName = " + userName)
        sb.append(newLine)
        sb.append("message = " + message)
        sb.append(newLine)
        sb.append("dateMillis = " + dateMillis)
        sb.append(newLine)
        sb.append("loggedInUser = " + loggedInUser)
        sb.append(newLine)
        sb.append("topicType = " + topicType.name)

        return sb.toString()
    }
}
