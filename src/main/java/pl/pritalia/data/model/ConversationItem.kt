/*
 * Holds one conversation row for a message list: its own id, a summary of the last message, an
 * optional product, announcement and price proposal, and the other thread member shown in the
 * list. Four constructors fill the same fields from different sources: explicit values, a
 * conversation JSON object with a nested last message, a prebuilt ConversationMessageItem plus
 * JSON, or a UserProfile plus JSON. Each JSON constructor picks the display member by skipping
 * entries whose id equals loggedInUserId. listTitle, the timestamp text and the toggles then read
 * and change this state for display.
 */
package pl.pritalia.data.model

import android.text.format.DateUtils
import android.util.Log

import com.norvilin.library.jason.Jason

import java.io.Serializable
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import pl.pritalia.data.constants.ConversationTopicType
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.DateUtil
import pl.pritalia.util.SecretKeyProvider

class ConversationItem : Serializable {
    /**
     * Ids and the last-message time use -1 to mean unset; they stay -1 when a constructor finds no
     * matching JSON data.
     */
    var id = -1L
    var listDisplayUserId = -1L
    var lastMessageId = -1L
    var lastMessageDateMillis = -1L
    var lastMessageSenderId = -1L
    /**
     * Only the JSON constructors that find a topic object replace this default; otherwise the
     * conversation counts as a direct message.
     */
    var topicType = ConversationTopicType.DIRECT_MESSAGE
    var lastMessageUserAvatar: String? = null
    var lastMessageUserName: String? = null
    var title: String? = null
    var body: String? = null
    var lastMessageSnippet: String? = null
    var lastMessageRead = false
    var swiped = false
    var product: ProductOffer? = null
    var announcement: AnnouncementItem? = null
    var priceProposal: PriceProposal? = null
    var hasBasketShipping = false
    /**
     * Set only by the conversation-JSON constructor; it stays false in every other constructor.
     */
    var lastMessageReadDisplay = false
    var listDisplayUserAvatar: String? = null
    var listDisplayUserUserName: String? = null

    constructor(id: Long,
                userAvatar: String?,
                userName: String?,
                title: String?,
                body: String?,
                messageSnippet: String?,
                lastMessageId: Long,
                lastMessageDateMillis: Long,
                lastMessageRead: Boolean = false,
                swiped: Boolean = false,
                topicType: ConversationTopicType,
                product: ProductOffer?,
                announcement: AnnouncementItem?,
                priceProposal: PriceProposal?,
                hasBasketShipping: Boolean) {
        this.id = id
        this.lastMessageUserAvatar = userAvatar?.replace("http://", "https://")
        this.lastMessageUserName = userName
        this.title = title
        this.body = body
        this.lastMessageSnippet = messageSnippet
        this.lastMessageId = lastMessageId
        this.lastMessageDateMillis = lastMessageDateMillis
        this.lastMessageRead = lastMessageRead
        this.swiped = swiped
        this.topicType = topicType
        this.product = product
        this.announcement = announcement
        this.priceProposal = priceProposal
        this.hasBasketShipping = hasBasketShipping
    }

    /**
     * Builds the row from a conversation JSON object; id is read first because the price proposal
     * and the last-message item are both built with it.
     */
    constructor(loggedInUserId: Long, jsonObject: JSONObject) {
        Log.d("ConversationRecipientTAG", "jsonObject -> $jsonObject")
        // The id is read as an Int with a -1 fallback, then widened to Long.
        this.id = Jason.getInt(jsonObject, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1

        this.title = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.title(), null)
        this.body = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.body(), null)
        val priceProposalJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Values.priceProposal())
        // Uses this.id, so moving this above the id assignment would pass -1.
        this.priceProposal = priceProposalJsonObject?.let { PriceProposal(this.id, it) }

        val productJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.productOffer())
        this.product = if (productJsonObject != null) ProductOffer(loggedInUserId, productJsonObject) else null

        val announcementJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.announcement())
        this.announcement = if (announcementJsonObject != null) AnnouncementItem(loggedInUserId, announcementJsonObject) else null

        // Read by a literal key name, unlike the other fields, which get their keys from
        // SecretKeyProvider.
        this.hasBasketShipping = Jason.getBoolean(jsonObject, "hasBasketShipping", false)

        val messageJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.lastMessage())
        messageJsonObject?.let {
            // Uses the conversation id parsed above; every last-message field below comes from
            // this item, except the sender id and the read flag.
            val lastMessageItem = ConversationMessageItem(loggedInUserId, id, it)
            this.lastMessageId = lastMessageItem.id
            this.lastMessageDateMillis = lastMessageItem.dateMillis
            // The sender id comes from the nested sender object of the raw last message, with -1
            // when either is missing.
            this.lastMessageSenderId = Jason.getInt(Jason.getJSONObject(messageJsonObject, SecretKeyProvider.API.Fields.sender()), SecretKeyProvider.API.Fields.id(), -1)?.toLong()
                    ?: -1
            this.lastMessageUserAvatar = lastMessageItem.avatar?.replace("http://", "https://")
            this.lastMessageUserName = lastMessageItem.userName
            this.lastMessageSnippet = lastMessageItem.message

            this.lastMessageRead = Jason.getBoolean(messageJsonObject, SecretKeyProvider.API.Fields.isRead(), false)
        }

        // A row shows as unread only when someone else sent the last message and it is not read.
        // For example, with loggedInUserId 5 and sender 5 the result is false; with sender 7 and
        // isRead false it is true.
        this.lastMessageReadDisplay = !(loggedInUserId == this.lastMessageSenderId || this.lastMessageRead)
        //find threadMembers
        val threadMembersJsonArray = Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.threadMembers())
        threadMembersJsonArray?.let {
            for (i in 0 until it.length()) {
                val threadMemberJsonObject = it.getJSONObject(i)
                threadMemberJsonObject?.let {
                    Log.d("ConversationRecipientTAG", "jsonObject -> $it")
                    val id = Jason.getInt(it, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
                    if (id != loggedInUserId) {

                        //get user name and avatar of conversation recipient for list display
                        if (Base.isNull(this.listDisplayUserUserName) || Base.isNull(this.listDisplayUserAvatar)) {
                            this.listDisplayUserId = id
                            this.listDisplayUserAvatar = Jason.getString(threadMemberJsonObject, SecretKeyProvider.API.Fields.avatar(), null)
                            this.listDisplayUserUserName = Jason.getString(threadMemberJsonObject, SecretKeyProvider.API.Fields.username(), null)
                        }
                    }
                }
            }
        }
        //set conversation type
        val topicType = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.userMessageTopic())
        topicType?.let {
            // ConversationTopicType.get maps the type string, which may be null, onto the enum.
            this.topicType = ConversationTopicType.get(Jason.getString(it, SecretKeyProvider.API.Fields.type(), null))
        }
        this.swiped = false
    }

    /**
     * Builds the row around an already parsed last message; id, timing, sender name, avatar and
     * topic type all come from lastMessageItem rather than from the JSON.
     */
    constructor(loggedInUserId: Long, lastMessageItem: ConversationMessageItem, jsonObject: JSONObject) {
        this.id = lastMessageItem.conversationId
        this.lastMessageId = lastMessageItem.id
        this.lastMessageDateMillis = lastMessageItem.dateMillis
        this.lastMessageUserAvatar = lastMessageItem.avatar?.replace("http://", "https://")
        this.lastMessageUserName = lastMessageItem.userName
        this.lastMessageSnippet = lastMessageItem.message
        // The read flag is taken from the item's loggedInUser value.
        this.lastMessageRead = lastMessageItem.loggedInUser

        this.topicType = lastMessageItem.topicType
        this.title = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.title(), null)
        this.body = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.body(), null)
        val priceProposalJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Values.priceProposal())
        priceProposal = priceProposalJsonObject?.let { PriceProposal(id, it) }
        val productJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.productOffer())
        this.product = if (productJsonObject != null) ProductOffer(loggedInUserId, productJsonObject) else null
        val announcementJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.announcement())
        this.announcement = if (announcementJsonObject != null) AnnouncementItem(loggedInUserId, announcementJsonObject) else null

        val threadTopicJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.threadTopic())
        threadTopicJsonObject?.let {
            // A thread topic title overrides the top-level title, even when the topic title is
            // null.
            this.title = Jason.getString(it, SecretKeyProvider.API.Fields.title(), null)
        }
        //find threadMembers
        val threadMembersJsonArray = Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.threadMembers())
        threadMembersJsonArray?.let {
            for (i in 0 until it.length()) {
                val threadMemberJsonObject = it.getJSONObject(i)
                threadMemberJsonObject?.let {
                    val id = Jason.getInt(it, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
                    if (id != loggedInUserId) {
                        // Unlike the conversation-JSON constructor, every non-self member
                        // overwrites these fields, so the last such member in the array wins.
                        this.listDisplayUserId = id
                        this.listDisplayUserAvatar = Jason.getString(it, SecretKeyProvider.API.Fields.avatar(), null)
                        this.listDisplayUserUserName = Jason.getString(it, SecretKeyProvider.API.Fields.username(), null)
                    }
                }
            }
        }
        val productJsonObject1 = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.productOffer())
        // Sets product again from the same key; it only replaces the value when the object is
        // present.
        productJsonObject1?.let {
            this.product = ProductOffer(loggedInUserId, it)
        }
        val topicTitle = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.topic_title())
        // A non-null topic_title takes precedence over both earlier titles.
        if (topicTitle != null) {
            this.title = topicTitle
        }
        this.swiped = false
    }

    /**
     * Builds the row from a thread JSON object, with the last-message sender taken from an
     * optional UserProfile; a null profile leaves the avatar and name null.
     */
    constructor(loggedInUserId: Long, lastMessageUserProfile: UserProfile?, jsonObject: JSONObject) {
        this.id = Jason.getInt(jsonObject, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
        this.lastMessageUserAvatar = lastMessageUserProfile?.avatar?.replace("http://", "https://")
        this.lastMessageUserName = lastMessageUserProfile?.user
        this.lastMessageSnippet = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.content())
        this.title = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.title(), null)
        this.body = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.body(), null)

        val threadTopicJsonObject = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.threadTopic())
        threadTopicJsonObject?.let {
            this.title = Jason.getString(it, SecretKeyProvider.API.Fields.title(), null)
            // Title and topic type change only when a threadTopic object exists.
            this.topicType = ConversationTopicType.get(Jason.getString(it, SecretKeyProvider.API.Fields.type(), null))
        }

        //find threadMembers
        val threadMembersJsonArray = Jason.getJSONArray(jsonObject, SecretKeyProvider.API.Fields.threadMembers())
        threadMembersJsonArray?.let {
            for (i in 0 until it.length()) {
                val threadMemberJsonObject = it.getJSONObject(i)
                threadMemberJsonObject?.let {
                    val id = Jason.getInt(it, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1
                    if (id != loggedInUserId) {
                        // As in the previous constructor, the last non-self member in the array
                        // decides the display fields.
                        this.listDisplayUserId = id
                        this.listDisplayUserAvatar = Jason.getString(it, SecretKeyProvider.API.Fields.avatar(), null)
                        this.listDisplayUserUserName = Jason.getString(it, SecretKeyProvider.API.Fields.username(), null)
                    }
                }
            }
        }

        // The time is parsed from updatedAt with a pattern that ends in a numeric zone offset and
        // a Polish locale, and is -1 when the field is absent.
        this.lastMessageDateMillis = Jason.getString(jsonObject, SecretKeyProvider.API.Fields.updatedAt())?.let {
            val localeWithZ = Locale.forLanguageTag("PL")
            DateUtil.dateStringToMillis(it, "yyyy-MM-dd'T'HH:mm:ssZ", localeWithZ)
        } ?: -1

        // Counts as read only when the profile belongs to the logged-in user; a null profile
        // compares as not equal, which gives false.
        this.lastMessageRead = (loggedInUserId == lastMessageUserProfile?.id) ?: false
        this.swiped = false
    }

    val listTitle: String?
        get() = this.preparedListTitle

    /**
     * Formats the last-message time relative to now, with minute resolution and abbreviated units.
     * Periods and the word "temu" are removed from the text and the result is trimmed.
     */
    fun getLastMessageTimestampText(): String {
        val date = Date(this.lastMessageDateMillis)
        return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
                .toString().replace(".", "").replace("temu", "").trim()
    }

    /**
     * Flips the swipe state; every constructor starts it at false.
     */
    fun toggleSwiped() {
        this.swiped = !this.swiped
    }

    /**
     * Changes only lastMessageRead; lastMessageReadDisplay is not recomputed.
     */
    fun toggleRead() {
        this.lastMessageRead = !this.lastMessageRead
    }

    /**
     * Chooses the title by precedence: product name, then announcement title, then the last
     * sender's name for direct messages, otherwise null. A present product whose name is null
     * still yields null rather than falling through.
     */
    private val preparedListTitle: String?
        private get() = if (this.product != null) {
            this.product?.name
        } else if (this.announcement != null) {
            this.announcement?.title
        } else if (this.topicType === ConversationTopicType.DIRECT_MESSAGE) {
            this.lastMessageUserName
        } else null

    /**
     * Debug text of the main fields; hasBasketShipping is printed under the label hasDelivery.
     */
    override fun toString(): String {
        return "id = $id" +
                "\nuserAvatar = $lastMessageUserAvatar" +
                "\nuserName = $lastMessageUserName" +
                "\ntitle = $title" +
                "\nmessageSnippet = $lastMessageSnippet" +
                "\nlastMessageDateMillis = $lastMessageDateMillis" +
                "\nlastMessageRead = $lastMessageRead" +
                "\nswiped = $swiped" +
                "\ntopicType = ${topicType.name}" +
                "\nlistDisplayUserId = $listDisplayUserId" +
                "\nlistDisplayUserAvatar = $listDisplayUserAvatar" +
                "\nlistDisplayUserUserName = $listDisplayUserUserName" +
                "\nproduct = $product" +
                "\npriceProposal = $priceProposal" +
                "\nhasDelivery = $hasBasketShipping"
    }
}
