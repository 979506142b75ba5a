/*
 * Keeps a local SQLite cache for the app: banners, forbidden words, users and profiles,
 * conversations and messages, announcement and product-offer categories and lists, and product
 * templates with their attributes and values. A lazily built SQLiteOpenHelper opens one shared
 * database the first time `database` is touched. That first open creates the tables listed in
 * onCreate. On any change of the build- and environment-dependent version number, it drops those
 * tables and creates them again. List writers run in a transaction and upsert each item:
 * valueExists asks whether a row with the same key columns is there, then the writer updates or
 * inserts, because the schema declares no primary keys. Readers run a query, resolve column
 * indexes once, map rows into model objects, close the cursor in finally and swallow exceptions,
 * returning an empty or partial list, null, false or 0.
 */
package pl.pritalia.data.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.flog.util.data.LogDBAdapter

import okhttp3.internal.closeQuietly

import pl.pritalia.BuildConfig
import pl.pritalia.App
import pl.pritalia.data.constants.AnnouncementListType
import pl.pritalia.data.constants.CategoryDirection
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ConversationTopicType
import pl.pritalia.data.constants.ProductOfferListType
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.ProductTemplateAttributeType
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ConversationMessageItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.ProductOfferAttribute
import pl.pritalia.data.model.ProductTemplate
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Environment
import pl.pritalia.util.isEnvironment

/**
 * A Kotlin object, so there is one instance per process and every method below shares the single
 * lazily opened database. Callers need no setup beyond App.applicationContext() being usable when
 * the database is first touched, since the helper is only built at that moment.
 */
object DBAdapter {

    /**
     * Tag given to Flog by the helper's onCreate and onUpgrade; most methods further down log
     * under their own literal tags instead of this one.
     */
    private const val TAG = "DBAdapter"

    /**
     * Passed as the first argument of Flog.adv in the update methods; it starts false and nothing
     * in this object assigns it afterwards.
     */
    private var LOGGING_ENABLED: Boolean = false


    /**
     * File name handed to SQLiteOpenHelper, which keeps the file in the app's private database
     * directory; changing the name opens a fresh, empty database instead of upgrading the existing
     * file.
     */
    private const val DATABASE_NAME = "pritalia.db"


    /**
     * The when takes the first branch that matches, so BuildConfig.DEBUG wins over any
     * environment: a debug build gets 2 even when isEnvironment(Environment.PROD) is true. A
     * release build on PROD or DEV gets 7, STAG gets 3, TEST or CI gets 2, anything else 1. Any
     * rise in this number reaches onUpgrade, which wipes every cached table. A fall, such as
     * installing a debug build over a PROD one (7 to 2), goes to SQLiteOpenHelper.onDowngrade,
     * which DBHelper does not override.
     */
    internal val DATABASE_VERSION: Int by lazy {
        when {
            BuildConfig.DEBUG                                                       -> 2
            isEnvironment(Environment.PROD) || isEnvironment(Environment.DEV)       -> 7
            isEnvironment(Environment.STAG)                                         -> 3
            isEnvironment(Environment.TEST) || isEnvironment(Environment.CI)        -> 2
            else                                                                    -> 1
        }
    }


    /**
     * Built on first access, using the application context from App. Kotlin's lazy is synchronized
     * by default, so callers racing on different threads still share one helper. Constructing a
     * SQLiteOpenHelper does not open the file; that waits for the writableDatabase call in
     * `database`.
     */
    internal val dbHelper by lazy {
        DBHelper(App.applicationContext(), DATABASE_NAME, null, DATABASE_VERSION)
    }

    /**
     * The first read of this property opens the file, and that open is when onCreate or onUpgrade
     * runs, so whichever caller comes first pays for building the schema. The opened instance is
     * then cached for the life of the process and every query, update and delete in this object
     * goes through it.
     */
    val database: SQLiteDatabase by lazy {
        dbHelper.writableDatabase ?: dbHelper.readableDatabase
    }

    /**
     * Closes the connection held by the helper. The lazy `database` property is not reset by this
     * call and keeps returning the instance it cached before.
     */
    fun close() {
        dbHelper.close()
    }

    /**
     * Owns the schema. Each TABLE_ string is a CREATE TABLE statement assembled from
     * DatabaseSecretProvider names, onCreate runs them, and onUpgrade drops tables by the same
     * names before calling onCreate again. A new table has to go into both onCreate and the drop
     * list. The statements use plain create table, so a table created but not dropped makes the
     * next upgrade fail with a table-already-exists error. A table dropped but left out of
     * onCreate would never come back.
     */
    internal class DBHelper(applicationContext: Context?, dbName: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(applicationContext, dbName, factory, version) {

        /**
         * One text column with a UNIQUE constraint, the only uniqueness rule anywhere in this
         * schema; inserting a word that is already stored fails, so insertForbiddenWordsList has
         * to check before inserting.
         */
        private val TABLE_FORBIDDEN_WORDS = "create table ${DatabaseSecretProvider.Table.ForbiddenWords.tableName} (" +
                "${DatabaseSecretProvider.Table.ForbiddenWords.Field.word} text UNIQUE);"

        private val TABLE_FAQ = "create table ${DatabaseSecretProvider.Table.FAQ.tableName} (" +
                "${DatabaseSecretProvider.Table.FAQ.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.FAQ.Field.answer} text, " +
                "${DatabaseSecretProvider.Table.FAQ.Field.question} text" +
                ");"

        /**
         * No primary key: id is a plain integer defaulting to 0, so duplicates are only kept out
         * by writers that check first, as insertBannerList does by id. Each timestamp is kept
         * twice, as text and as integer milliseconds, and getBannerList reads both forms back.
         */
        private val TABLE_BANNERS = "create table ${DatabaseSecretProvider.Table.Banner.tableName} (" +
                "${DatabaseSecretProvider.Table.Banner.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.Banner.Field.imageUrl} text, " +
                "${DatabaseSecretProvider.Table.Banner.Field.clickUrl} text, " +
                "${DatabaseSecretProvider.Table.Banner.Field.clickCount} integer default 0, " +
                "${DatabaseSecretProvider.Table.Banner.Field.createdAt} text, " +
                "${DatabaseSecretProvider.Table.Banner.Field.createdAtMillis} integer default 0, " +
                "${DatabaseSecretProvider.Table.Banner.Field.updatedAt} text, " +
                "${DatabaseSecretProvider.Table.Banner.Field.updatedAtMillis} integer default 0" +
                ");"

        /**
         * The user row plus cached counters, each an integer defaulting to 0, so a counter never
         * written reads back as 0 in getUserInfo. updateUserCountValues rewrites seven of these
         * counters; productOfferCount is written only by insertUserList.
         */
        private val TABLE_USER_INFO = "create table ${DatabaseSecretProvider.Table.User.tableName} (" +
                "${DatabaseSecretProvider.Table.User.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.User.Field.email} text, " +
                "${DatabaseSecretProvider.Table.User.Field.userName} text, " +
                "${DatabaseSecretProvider.Table.User.Field.agreeMarketing} integer default 0, " +

                "${DatabaseSecretProvider.Table.User.Field.favoriteProductOffersCount} integer default 0, " +
                "${DatabaseSecretProvider.Table.User.Field.favoriteAnnouncementsCount} integer default 0, " +
                "${DatabaseSecretProvider.Table.User.Field.soldProductOffersCount} integer default 0, " +
                "${DatabaseSecretProvider.Table.User.Field.boughtProductOffersCount} integer default 0, " +
                "${DatabaseSecretProvider.Table.User.Field.announcementsCount} integer default 0, " +
                "${DatabaseSecretProvider.Table.User.Field.productOfferCount} integer default 0, " +

                "${DatabaseSecretProvider.Table.User.Field.recommendedUsersCount} integer default 0, " +
                "${DatabaseSecretProvider.Table.User.Field.recommendingUsersCount} integer default 0" +
                ");"

        /**
         * Profile row, one per id by the writers' convention only. user is a text column and
         * gender an integer, matching what insertUserProfileList puts (it.user and it.gender.type)
         * and what getUserProfile reads back with getString and getInt.
         */
        private val TABLE_USER_PROFILE = "create table ${DatabaseSecretProvider.Table.UserProfile.tableName} (" +
                "${DatabaseSecretProvider.Table.UserProfile.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.firstName} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.lastName} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.user} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.gender} integer default 0, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.address} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.phone} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.bankAccount} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.about} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.avatar} text, " +

                "${DatabaseSecretProvider.Table.UserProfile.Field.createdAt} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.createdAtMillis} integer default 0, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.updatedAt} text, " +
                "${DatabaseSecretProvider.Table.UserProfile.Field.updatedAtMillis} integer default 0" +
                ");"

        /**
         * Conversation list entries. lastMessageId and lastMessageDateMillis use the real column
         * type, unlike the integer millisecond columns of the other tables, and lastMessageRead is
         * an integer defaulting to 0. In this object the table is changed only by
         * updateConversationLastMessageMillis, removeConversation and the clear helpers.
         */
        private val TABLE_CONVERSATIONS = "create table ${DatabaseSecretProvider.Table.Conversations.tableName} (" +
                "${DatabaseSecretProvider.Table.Conversations.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.Conversations.Field.userAvatar} text, " +
                "${DatabaseSecretProvider.Table.Conversations.Field.userName} text, " +
                "${DatabaseSecretProvider.Table.Conversations.Field.title} text, " +
                "${DatabaseSecretProvider.Table.Conversations.Field.messageSnippet} text, " +
                "${DatabaseSecretProvider.Table.Conversations.Field.topicType} text, " +

                "${DatabaseSecretProvider.Table.Conversations.Field.lastMessageId} real default 0, " +
                "${DatabaseSecretProvider.Table.Conversations.Field.lastMessageDateMillis} real default 0, " +
                "${DatabaseSecretProvider.Table.Conversations.Field.lastMessageRead} integer default 0" +
                ");"

        /**
         * One row per message, tied to its conversation through conversationId.
         * getConversationMessageList orders by id, so on screen message order follows id order
         * rather than dateMillis. topicType is text that ConversationTopicType.get turns back into
         * a type on read.
         */
        private val TABLE_CONVERSATION_MESSAGES = "create table ${DatabaseSecretProvider.Table.ConversationMessages.tableName} (" +
                "${DatabaseSecretProvider.Table.ConversationMessages.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.ConversationMessages.Field.conversationId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ConversationMessages.Field.userId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ConversationMessages.Field.avatar} text, " +
                "${DatabaseSecretProvider.Table.ConversationMessages.Field.userName} text, " +
                "${DatabaseSecretProvider.Table.ConversationMessages.Field.message} text, " +
                "${DatabaseSecretProvider.Table.ConversationMessages.Field.topicType} text, " +
                "${DatabaseSecretProvider.Table.ConversationMessages.Field.dateMillis} real default 0" +
                ");"

        /**
         * Location rows linked to an item through itemId, with a text type column; the table sits
         * in both the create list and the drop list, so an upgrade rebuilds it empty with the
         * rest.
         */
        private val TABLE_LOCATION = "create table ${DatabaseSecretProvider.Table.Location.tableName} (" +
                "${DatabaseSecretProvider.Table.Location.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.Location.Field.itemId} integer default 0, " +
                "${DatabaseSecretProvider.Table.Location.Field.postCode} text, " +
                "${DatabaseSecretProvider.Table.Location.Field.city} text, " +
                "${DatabaseSecretProvider.Table.Location.Field.voivodeship} text, " +
                "${DatabaseSecretProvider.Table.Location.Field.type} text" +
                ");"

        //ANNOUNCEMENTS

        private val TABLE_ANNOUNCEMENT_CATEGORY = "create table ${DatabaseSecretProvider.Table.Category.tableName(CategoryType.ANNOUNCEMENT)} (" +
                "${DatabaseSecretProvider.Table.Category.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.Category.Field.parentId} integer default -1, " +
                "${DatabaseSecretProvider.Table.Category.Field.icon} text, " +
                "${DatabaseSecretProvider.Table.Category.Field.name} text, " +
                "${DatabaseSecretProvider.Table.Category.Field.aliasName} text, " +
                "${DatabaseSecretProvider.Table.Category.Field.isMain} integer default 0, " +
                "${DatabaseSecretProvider.Table.Category.Field.isActive} integer default 0, " +
                "${DatabaseSecretProvider.Table.Category.Field.showAllEnabled} integer default 0" +
                ");"

        /**
         * The five announcement list tables (this one plus FAVOURITES, ACTIVE, OTHER_USER and
         * CONVERSATIONS below) share one column layout and differ only in the name
         * DatabaseSecretProvider returns for their AnnouncementListType. A column change made in
         * getCreateTableAnnouncementCommand therefore applies to all five at once.
         */
        private val TABLE_ANNOUNCEMENT = getCreateTableAnnouncementCommand(AnnouncementListType.FOR_CATEGORY)

        /**
         * Builds the CREATE TABLE text for one announcement list type. It is called while the
         * helper's properties are being initialised, which works because it reads only
         * DatabaseSecretProvider names and no instance state. price is an integer column; owner,
         * userId and favourite are integers defaulting to 0.
         */
        private fun getCreateTableAnnouncementCommand(type: AnnouncementListType): String {
            return "create table ${DatabaseSecretProvider.Table.Announcement.tableName(type)} (" +
                    "${DatabaseSecretProvider.Table.Announcement.Field.id} integer default 0, " +
                    "${DatabaseSecretProvider.Table.Announcement.Field.categoryId} integer default 0, " +
                    "${DatabaseSecretProvider.Table.Announcement.Field.title} text, " +
                    "${DatabaseSecretProvider.Table.Announcement.Field.price} integer default 0, " +
                    "${DatabaseSecretProvider.Table.Announcement.Field.content} text, " +

                    "${DatabaseSecretProvider.Table.Announcement.Field.createdAt} text, " +
                    "${DatabaseSecretProvider.Table.Announcement.Field.createdAtMillis} integer default 0, " +
                    "${DatabaseSecretProvider.Table.Announcement.Field.updatedAt} text, " +
                    "${DatabaseSecretProvider.Table.Announcement.Field.updatedAtMillis} integer default 0, " +

                    "${DatabaseSecretProvider.Table.Announcement.Field.owner} integer default 0, " +
                    "${DatabaseSecretProvider.Table.Announcement.Field.userId} integer default 0, " +

                    "${DatabaseSecretProvider.Table.Announcement.Field.favourite} integer default 0" +
                    ");"
        }

        /**
         * Each call yields a separate table with the same columns; onUpgrade drops each by the
         * same AnnouncementListType, so a type added here must also be added to the drop list.
         */
        private val TABLE_ANNOUNCEMENT_FAVOURITES = getCreateTableAnnouncementCommand(AnnouncementListType.FAVOURITES)
        private val TABLE_ANNOUNCEMENT_ACTIVE = getCreateTableAnnouncementCommand(AnnouncementListType.ACTIVE)
        private val TABLE_ANNOUNCEMENT_OTHER_USER = getCreateTableAnnouncementCommand(AnnouncementListType.OTHER_USER)
        private val TABLE_ANNOUNCEMENT_CONVERSATIONS = getCreateTableAnnouncementCommand(AnnouncementListType.CONVERSATIONS)

        /**
         * Image URLs for announcements, linked by announcementId and also carrying categoryId.
         * There is no foreign key, so deleting an announcement row does not remove its image rows.
         */
        private val TABLE_ANNOUNCEMENT_IMAGES = "create table ${DatabaseSecretProvider.Table.AnnouncementImage.tableName} (" +
                "${DatabaseSecretProvider.Table.AnnouncementImage.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.AnnouncementImage.Field.announcementId} integer default 0, " +
                "${DatabaseSecretProvider.Table.AnnouncementImage.Field.categoryId} integer default 0, " +
                "${DatabaseSecretProvider.Table.AnnouncementImage.Field.url} text" +
                ");"

        //PRODUCTS
        private val TABLE_PRODUCT_OFFER_CATEGORY = "create table ${DatabaseSecretProvider.Table.Category.tableName(CategoryType.PRODUCT)} (" +
                "${DatabaseSecretProvider.Table.Category.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.Category.Field.parentId} integer default -1, " +
                "${DatabaseSecretProvider.Table.Category.Field.icon} text, " +
                "${DatabaseSecretProvider.Table.Category.Field.name} text, " +
                "${DatabaseSecretProvider.Table.Category.Field.aliasName} text, " +
                "${DatabaseSecretProvider.Table.Category.Field.isMain} integer default 0, " +
                "${DatabaseSecretProvider.Table.Category.Field.isActive} integer default 0, " +
                "${DatabaseSecretProvider.Table.Category.Field.showAllEnabled} integer default 0" +
                ");"

        /**
         * Same pattern as the announcement lists: the FOR_CATEGORY, FAVOURITES, TRANSACTIONS,
         * OTHER_USER and CONVERSATIONS tables share the layout built by
         * getCreateTableProductOfferCommand. The status and favourite columns are the ones the
         * update methods change table by table.
         */
        private val TABLE_PRODUCT_OFFER = getCreateTableProductOfferCommand(ProductOfferListType.FOR_CATEGORY)

        /**
         * status is text holding a ProductOfferStatus constant name, as updateProductStatus writes
         * status.name. price, deliveryPrice and sellPrice are integers defaulting to 0. favourite
         * is the integer that updateProductOfferFavouriteState sets and
         * ifProductOfferMarkedAsFavourite reads.
         */
        private fun getCreateTableProductOfferCommand(type: ProductOfferListType): String {
            return "create table ${DatabaseSecretProvider.Table.ProductOffer.tableName(type)} (" +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.id} integer default 0, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.categoryId} integer default 0, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.name} text, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.description} text, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.status} text, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.price} integer default 0, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.deliveryPrice} integer default 0, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.sellPrice} integer default 0, " +

                    "${DatabaseSecretProvider.Table.ProductOffer.Field.createdAt} text, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.createdAtMillis} integer default 0, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.updatedAt} text, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.updatedAtMillis} integer default 0, " +

                    "${DatabaseSecretProvider.Table.ProductOffer.Field.owner} integer default 0, " +
                    "${DatabaseSecretProvider.Table.ProductOffer.Field.userId} integer default 0, " +

                    "${DatabaseSecretProvider.Table.ProductOffer.Field.favourite} integer default 0" +
                    ");"
        }

        /**
         * Four more product-offer list tables. updateProductStatus and
         * updateProductOfferFavouriteState fan out to FAVOURITES, FOR_CATEGORY, OTHER_USER and
         * TRANSACTIONS; the CONVERSATIONS table is not among them.
         */
        private val TABLE_PRODUCT_OFFER_FAVOURITES = getCreateTableProductOfferCommand(ProductOfferListType.FAVOURITES)
        private val TABLE_PRODUCT_OFFER_TRANSACTIONS = getCreateTableProductOfferCommand(ProductOfferListType.TRANSACTIONS)
        private val TABLE_PRODUCT_OFFER_OTHER_USER = getCreateTableProductOfferCommand(ProductOfferListType.OTHER_USER)
        private val TABLE_PRODUCT_OFFER_CONVERSATIONS = getCreateTableProductOfferCommand(ProductOfferListType.CONVERSATIONS)

        /**
         * Image URLs for product offers, linked by productOfferId and carrying categoryId. No
         * foreign key ties them to the offer tables; getProductOfferImageEntriesCount counts them.
         */
        private val TABLE_PRODUCT_OFFER_IMAGES = "create table ${DatabaseSecretProvider.Table.ProductOfferImage.tableName} (" +
                "${DatabaseSecretProvider.Table.ProductOfferImage.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductOfferImage.Field.productOfferId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductOfferImage.Field.categoryId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductOfferImage.Field.url} text" +
                ");"

        /**
         * Per-offer attribute rows. insertProductOfferAttributesList treats the pair (id,
         * productOfferId) as the key, so one attribute id can appear once for each offer.
         */
        private val TABLE_PRODUCT_OFFER_ATTRIBUTES = "create table ${DatabaseSecretProvider.Table.ProductOfferAttribute.tableName} (" +
                "${DatabaseSecretProvider.Table.ProductOfferAttribute.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductOfferAttribute.Field.valueId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductOfferAttribute.Field.productOfferId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductOfferAttribute.Field.categoryId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductOfferAttribute.Field.name} text, " +
                "${DatabaseSecretProvider.Table.ProductOfferAttribute.Field.value} text" +
                ");"

        /**
         * Template rows whose practical key is the pair (id, categoryId), which
         * insertProductTemplateList checks. getProductTemplate and getProductTemplateList look
         * templates up by categoryId alone.
         */
        private val TABLE_PRODUCT_TEMPLATE = "create table ${DatabaseSecretProvider.Table.ProductTemplate.tableName} (" +
                "${DatabaseSecretProvider.Table.ProductTemplate.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplate.Field.categoryId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplate.Field.name} text" +
                ");"

        /**
         * Attributes belong to a template through productTemplateId and also carry categoryId.
         * Reads filter on both, so a row saved with a category id different from its template's is
         * never found by getProductTemplateAttributeList. type is text holding a
         * ProductTemplateAttributeType name.
         */
        private val TABLE_PRODUCT_TEMPLATE_ATTRIBUTE = "create table ${DatabaseSecretProvider.Table.ProductTemplateAttribute.tableName} (" +
                "${DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.productTemplateId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.categoryId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.name} text, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.type} text" +
                ");"

        /**
         * Value rows hang off an attribute through productTemplateAttributeId and carry the
         * template id and category id as well; getProductTemplateAttributeValuesList needs all
         * three to match before a value is returned.
         */
        private val TABLE_PRODUCT_TEMPLATE_ATTRIBUTE_VALUE = "create table ${DatabaseSecretProvider.Table.ProductTemplateAttributeValue.tableName} (" +
                "${DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.id} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateName} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateAttributeId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.categoryId} integer default 0, " +
                "${DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.name} text" +
                ");"

        /**
         * Runs when the file has no version yet, and again from onUpgrade after the drops.
         * SQLiteOpenHelper calls it inside its own transaction, so if any CREATE statement throws,
         * the whole setup rolls back and opening the database fails. The statements run in order
         * on the connection passed in.
         */
        override fun onCreate(sqlDB: SQLiteDatabase?) {
            Flog.a(TAG, "onCreate")

            // The logging library's tables go into this same file; they are created here with the
            // app tables and dropped with them in onUpgrade, so a version change also clears them.
            LogDBAdapter.createTables(sqlDB)

            sqlDB?.execSQL(TABLE_FORBIDDEN_WORDS)

            sqlDB?.execSQL(TABLE_BANNERS)

            sqlDB?.execSQL(TABLE_USER_INFO)
            sqlDB?.execSQL(TABLE_USER_PROFILE)

            sqlDB?.execSQL(TABLE_CONVERSATIONS)
            sqlDB?.execSQL(TABLE_CONVERSATION_MESSAGES)

            sqlDB?.execSQL(TABLE_LOCATION)

            sqlDB?.execSQL(TABLE_ANNOUNCEMENT_CATEGORY)
            sqlDB?.execSQL(TABLE_ANNOUNCEMENT)
            sqlDB?.execSQL(TABLE_ANNOUNCEMENT_FAVOURITES)
            sqlDB?.execSQL(TABLE_ANNOUNCEMENT_ACTIVE)
            sqlDB?.execSQL(TABLE_ANNOUNCEMENT_OTHER_USER)
            sqlDB?.execSQL(TABLE_ANNOUNCEMENT_CONVERSATIONS)
            sqlDB?.execSQL(TABLE_ANNOUNCEMENT_IMAGES)

            sqlDB?.execSQL(TABLE_PRODUCT_OFFER_CATEGORY)
            sqlDB?.execSQL(TABLE_PRODUCT_OFFER)
            sqlDB?.execSQL(TABLE_PRODUCT_OFFER_FAVOURITES)
            sqlDB?.execSQL(TABLE_PRODUCT_OFFER_TRANSACTIONS)
            sqlDB?.execSQL(TABLE_PRODUCT_OFFER_OTHER_USER)
            sqlDB?.execSQL(TABLE_PRODUCT_OFFER_CONVERSATIONS)
            sqlDB?.execSQL(TABLE_PRODUCT_OFFER_IMAGES)

            sqlDB?.execSQL(TABLE_PRODUCT_OFFER_ATTRIBUTES)

            sqlDB?.execSQL(TABLE_PRODUCT_TEMPLATE)
            sqlDB?.execSQL(TABLE_PRODUCT_TEMPLATE_ATTRIBUTE)
            sqlDB?.execSQL(TABLE_PRODUCT_TEMPLATE_ATTRIBUTE_VALUE)
        }

        /**
         * Ignores both version numbers and does a full reset: every listed table is dropped and
         * onCreate then builds the schema from scratch. All cached rows, including LogDBAdapter's,
         * are lost on each version change. Because DATABASE_VERSION depends on build type and
         * environment, moving to a build with a higher number is enough to trigger this.
         */
        override fun onUpgrade(sqlDB: SQLiteDatabase?, pOldVersion: Int, pNewVersion: Int) {
            Flog.a(TAG, "onUpgrade")

            //Drop table first
            LogDBAdapter.dropTables(sqlDB)

            // DROP TABLE IF EXISTS accepts tables an older schema never had, so this single drop
            // list serves an upgrade from any earlier version.
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ForbiddenWords.tableName)

            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Banner.tableName)

            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.User.tableName)
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.UserProfile.tableName)

            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Conversations.tableName)
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ConversationMessages.tableName)

            // Both category tables take their names from CategoryType; a new CategoryType with its
            // own table would need a line here and a matching create in onCreate.
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Category.tableName(CategoryType.PRODUCT))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Category.tableName(CategoryType.ANNOUNCEMENT))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Location.tableName)
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Announcement.tableName(AnnouncementListType.FOR_CATEGORY))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Announcement.tableName(AnnouncementListType.FAVOURITES))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Announcement.tableName(AnnouncementListType.ACTIVE))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Announcement.tableName(AnnouncementListType.OTHER_USER))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.Announcement.tableName(AnnouncementListType.CONVERSATIONS))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.AnnouncementImage.tableName)
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductOffer.tableName(ProductOfferListType.FOR_CATEGORY))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductOffer.tableName(ProductOfferListType.FAVOURITES))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductOffer.tableName(ProductOfferListType.TRANSACTIONS))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductOffer.tableName(ProductOfferListType.OTHER_USER))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductOffer.tableName(ProductOfferListType.CONVERSATIONS))
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductOfferImage.tableName)
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductOfferAttribute.tableName)
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductTemplate.tableName)
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductTemplateAttribute.tableName)
            dropTableIfExists(sqlDB, DatabaseSecretProvider.Table.ProductTemplateAttributeValue.tableName)

            // Rebuilds the schema after the drops, inside the same transaction SQLiteOpenHelper
            // opened for the upgrade; if onCreate throws, the drops roll back too.
            onCreate(sqlDB)
        }

        /**
         * Table names cannot be bound as parameters, so the name is interpolated into the SQL
         * text; it must come from DatabaseSecretProvider, not from outside input.
         */
        fun dropTableIfExists(sqlDB: SQLiteDatabase?, tableName: String?) {
            sqlDB?.execSQL("DROP TABLE IF EXISTS $tableName")
        }
    }

    /**
     * Returns every banner row in SQLite's order, since no ORDER BY is given. Column indexes are
     * looked up once before the loop rather than per row. getColumnIndex returns -1 for an absent
     * column, and the getters then throw, which sends control to the catch with the list holding
     * whatever was read.
     */
    fun getBannerList(): List<PlatformBannerAd> {
        val list = arrayListOf<PlatformBannerAd>()
        // Declared outside the try so the finally block can close the cursor whether rawQuery, an
        // index lookup or a row getter fails.
        var cur: Cursor? = null

        try {
            val id = DatabaseSecretProvider.Table.Banner.Field.id
            val imageUrl = DatabaseSecretProvider.Table.Banner.Field.imageUrl
            val clickUrl = DatabaseSecretProvider.Table.Banner.Field.clickUrl
            val clickCount = DatabaseSecretProvider.Table.Banner.Field.clickCount
            val createdAt = DatabaseSecretProvider.Table.Banner.Field.createdAt
            val createdAtMillis = DatabaseSecretProvider.Table.Banner.Field.createdAtMillis
            val updatedAt = DatabaseSecretProvider.Table.Banner.Field.updatedAt
            val updatedAtMillis = DatabaseSecretProvider.Table.Banner.Field.updatedAtMillis

            // No selection arguments are needed; the table name is interpolated because
            // identifiers cannot be bound.
            cur = database.rawQuery("SELECT * FROM ${DatabaseSecretProvider.Table.Banner.tableName}", null)

            val idIndex = cur.getColumnIndex(id)
            val imageUrlIndex = cur.getColumnIndex(imageUrl)
            val clickUrlIndex = cur.getColumnIndex(clickUrl)
            val clickCountIndex = cur.getColumnIndex(clickCount)
            val createdAtIndex = cur.getColumnIndex(createdAt)
            val createdAtMillisIndex = cur.getColumnIndex(createdAtMillis)
            val updatedAtIndex = cur.getColumnIndex(updatedAt)
            val updatedAtMillisIndex = cur.getColumnIndex(updatedAtMillis)

            // A new cursor starts before the first row, so moveToNext visits each row once and
            // returns false at once on an empty table, which gives an empty list.
            while (cur.moveToNext()) {

                val banner =
                    PlatformBannerAd(
                        cur.getLong(idIndex),
                        cur.getString(imageUrlIndex),
                        cur.getString(clickUrlIndex),
                        cur.getInt(clickCountIndex),
                        cur.getString(createdAtIndex),
                        cur.getLong(createdAtMillisIndex),
                        cur.getString(updatedAtIndex),
                        cur.getLong(updatedAtMillisIndex)
                   )

                list.add(banner)
            }

           } catch (e: Exception) {
            // The exception is logged and not rethrown, so a caller cannot tell a failed read from
            // an empty table.
            Flog.a("getBannerList", "Exception -> ${e.message}")
           }
         finally {
            // Closing in finally releases the cursor on both the success and the exception path.
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Upserts each banner inside one transaction. For each item valueExists checks for a row with
     * the same id: if one is found that row is updated by id, otherwise the item is inserted.
     * Example: the table holds id 4 and the list has ids 4 and 9, so row 4 is overwritten with the
     * new values and row 9 is inserted. An empty list opens and ends a transaction without writing
     * anything.
     */
    fun insertBannerList(list: List<PlatformBannerAd>) {
        // One ContentValues is reused for every item; each pass puts all eight columns again, so
        // nothing from the previous banner carries into the next row.
        val banner = ContentValues()
        // beginTransaction sits before the try so endTransaction in finally always has a
        // transaction to end.
        database.beginTransaction()
        try {
            val id = DatabaseSecretProvider.Table.Banner.Field.id
            val imageUrl = DatabaseSecretProvider.Table.Banner.Field.imageUrl
            val clickUrl = DatabaseSecretProvider.Table.Banner.Field.clickUrl
            val clickCount = DatabaseSecretProvider.Table.Banner.Field.clickCount
            val createdAt = DatabaseSecretProvider.Table.Banner.Field.createdAt
            val createdAtMillis = DatabaseSecretProvider.Table.Banner.Field.createdAtMillis
            val updatedAt = DatabaseSecretProvider.Table.Banner.Field.updatedAt
            val updatedAtMillis = DatabaseSecretProvider.Table.Banner.Field.updatedAtMillis

            list.forEach { item ->
                banner.put(id, item.id)
                banner.put(imageUrl, item.imageUrl)
                banner.put(clickUrl, item.clickUrl)
                banner.put(clickCount, item.clickCount)
                banner.put(createdAt, item.createdAt)
                banner.put(createdAtMillis, item.createdAtMillis)
                banner.put(updatedAt, item.updatedAt)
                banner.put(updatedAtMillis, item.updatedAtMillis)

                // valueExists queries through `database` on the same thread, so inside this
                // transaction it sees rows inserted earlier in the loop; a list containing id 9
                // twice inserts it once and then updates it.
                if (valueExists(DatabaseSecretProvider.Table.Banner.tableName, listOf(Pair(id, item.id)))) {
                    database.update(DatabaseSecretProvider.Table.Banner.tableName, banner, "$id =?", arrayOf(item.id.toString()))
                } else {
                    // insertOrThrow raises on failure instead of returning -1; the exception
                    // leaves the forEach, so later items in the list are not written.
                    database.insertOrThrow(DatabaseSecretProvider.Table.Banner.tableName, null, banner)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            // endTransaction must run on every path to release the transaction begun above. When
            // this method runs inside another transaction, nothing is committed until the
            // outermost one ends.
            database.endTransaction()
        }
    }

    /**
     * Writes whole template trees. Each template is upserted on (id, categoryId), then its
     * attributes go through insertProductTemplateAttributeList, which in turn writes each
     * attribute's values. Those callees begin their own transactions, and on Android these nest
     * inside this one, so the rows for the whole list are committed together when this method's
     * endTransaction runs.
     */
    fun insertProductTemplateList(list: List<ProductTemplate>) {
        val productTemplate = ContentValues()
        database.beginTransaction()
        try {
            val id = DatabaseSecretProvider.Table.ProductTemplate.Field.id
            val categoryId = DatabaseSecretProvider.Table.ProductTemplate.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductTemplate.Field.name

            list.forEach { item ->
                productTemplate.put(id, item.id)
                productTemplate.put(categoryId, item.categoryId)
                productTemplate.put(name, item.name)

                // Both id and categoryId must match, so the same template id under two categories
                // is stored as two rows. The update's where clause uses the same pair, so it
                // touches only the row that was found.
                if (valueExists(DatabaseSecretProvider.Table.ProductTemplate.tableName, listOf(Pair(id, item.id), Pair(categoryId, item.categoryId)))) {
                    database.update(DatabaseSecretProvider.Table.ProductTemplate.tableName, productTemplate, "$id =? AND $categoryId =?", arrayOf(item.id.toString(), item.categoryId.toString()))
                } else {
                    database.insertOrThrow(DatabaseSecretProvider.Table.ProductTemplate.tableName, null, productTemplate)
                }

                // Attributes are written after their template row, still inside the outer
                // transaction. item.attributes is passed as it is, so each attribute must already
                // carry its productTemplateId and categoryId.
                insertProductTemplateAttributeList(item.attributes)
            }

        } catch (e: Exception) {
            Flog.a("insertProductTemplateList", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Returns the first template whose categoryId matches, with attributes and their values loaded
     * eagerly through getProductTemplateAttributeList; any further matches are ignored. Without
     * ORDER BY, which row comes first is up to SQLite. A null categoryId makes the string bind in
     * rawQuery throw, and the catch turns that into a null result.
     */
    fun getProductTemplate(categoryId: Long?): ProductTemplate? {
        var item: ProductTemplate? = null
        var cur: Cursor? = null

        try {
            val id = DatabaseSecretProvider.Table.ProductTemplate.Field.id
            val categoryIdField = DatabaseSecretProvider.Table.ProductTemplate.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductTemplate.Field.name

            // Only categoryId filters here; the template id is taken from the row found and passed
            // to the attribute lookup below.
            cur = database.rawQuery("SELECT * FROM ${DatabaseSecretProvider.Table.ProductTemplate.tableName} " +
                    "WHERE $categoryIdField = ?", arrayOf(categoryId?.toString()))

            val idIndex = cur.getColumnIndex(id)
            val categoryIdIndex = cur.getColumnIndex(categoryIdField)
            val nameIndex = cur.getColumnIndex(name)

            // moveToFirst reads only the first row; an empty result leaves item null.
            if (cur.moveToFirst()) {
                val itemId = cur.getLong(idIndex)
                val itemCategoryId = cur.getLong(categoryIdIndex)
                // Loading one template issues one attribute query plus one value query per
                // attribute, all while this cursor stays open; a template with 4 attributes runs 1
                // + 1 + 4 = 6 queries.
                item = ProductTemplate (
                    itemId,
                    itemCategoryId,
                    cur.getString(nameIndex),
                    getProductTemplateAttributeList(itemId, itemCategoryId).toMutableList()
                )
            }

        } catch (e: Exception) {
            Flog.a("getProductOffer", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return item
    }

    /**
     * Same lookup as getProductTemplate but keeps every matching template. Each row triggers its
     * own attribute and value queries: 3 templates with 4 attributes each run 1 + 3 + 12 = 16
     * queries. An exception part way through returns the templates completed so far.
     */
    fun getProductTemplateList(categoryId: Long?): List<ProductTemplate> {
        val list = arrayListOf<ProductTemplate>()
        var cur: Cursor? = null

        try {
            val id = DatabaseSecretProvider.Table.ProductTemplate.Field.id
            val categoryIdField = DatabaseSecretProvider.Table.ProductTemplate.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductTemplate.Field.name

            cur = database.rawQuery("SELECT * FROM ${DatabaseSecretProvider.Table.ProductTemplate.tableName} " +
                    "WHERE $categoryIdField = ?", arrayOf(categoryId?.toString()))

            val idIndex = cur.getColumnIndex(id)
            val categoryIdIndex = cur.getColumnIndex(categoryIdField)
            val nameIndex = cur.getColumnIndex(name)

            while (cur.moveToNext()) {
                // The id and category id read from this row, not the method arguments, key the
                // child lookup, so each template gets only its own attributes.
                val itemId = cur.getLong(idIndex)
                val itemCategoryId = cur.getLong(categoryIdIndex)
                val item = ProductTemplate(
                            itemId,
                            itemCategoryId,
                            cur.getString(nameIndex),
                            getProductTemplateAttributeList(itemId, itemCategoryId).toMutableList()
                        )

                list.add(item)
            }

        } catch (e: Exception) {
            Flog.a("getProductTemplateList", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Loads the attributes of one template within one category; both filters must match. Each
     * row's type text goes through ProductTemplateAttributeType.getFromName, and its values are
     * fetched right away using the row's own id as the attribute id. A null argument makes the
     * bind throw, so the result is then empty.
     */
    fun getProductTemplateAttributeList(productTemplateId: Long?, categoryId: Long?): List<ProductTemplateAttribute> {
        val list = arrayListOf<ProductTemplateAttribute>()
        var cur: Cursor? = null

        try {
            val id = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.id
            val productTemplateIdField = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.productTemplateId
            val categoryIdField = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.name
            val type = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.type

            // The argument array follows the placeholder order: categoryId first, then
            // productTemplateId; reordering the clause means reordering the array.
            cur = database.rawQuery("SELECT * FROM ${DatabaseSecretProvider.Table.ProductTemplateAttribute.tableName} " +
                    "WHERE $categoryIdField = ? AND $productTemplateIdField = ?", arrayOf(categoryId?.toString(), productTemplateId?.toString()))

            val idIndex = cur.getColumnIndex(id)
            val productTemplateIdIndex = cur.getColumnIndex(productTemplateIdField)
            val categoryIdIndex = cur.getColumnIndex(categoryIdField)
            val nameIndex = cur.getColumnIndex(name)
            val typeIndex = cur.getColumnIndex(type)

            // Every attribute row opens a nested value query while this cursor is still open, so
            // attribute count drives the number of queries.
            while (cur.moveToNext()) {
                val itemId = cur.getLong(idIndex)
                val itemProductTemplateId = cur.getLong(productTemplateIdIndex)
                val itemCategoryId = cur.getLong(categoryIdIndex)
                val productTemplateAttribute = ProductTemplateAttribute (
                            itemId,
                            itemProductTemplateId,
                            itemCategoryId,
                            cur.getString(nameIndex),
                            ProductTemplateAttributeType.getFromName(cur.getString(typeIndex)),
                            getProductTemplateAttributeValuesList(productTemplateId, itemId, itemCategoryId)
                        )

                list.add(productTemplateAttribute)
            }

        } catch (e: Exception) {
            Flog.a("getProductTemplateAttributeList", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Leaf of the template read chain. It returns value rows whose category, template and
     * attribute ids all match, in SQLite's row order. Any null id makes the string bind throw, and
     * the method then returns an empty list.
     */
    fun getProductTemplateAttributeValuesList(productTemplateId: Long?, productTemplateAttributeId: Long?, categoryId: Long?): List<ProductTemplateAttributeValue> {
        val list = arrayListOf<ProductTemplateAttributeValue>()
        var cur: Cursor? = null

        try {
            val id = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.id
            val productTemplateName = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateName
            val productTemplateIdField = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateId
            val productTemplateAttributeIdField = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateAttributeId
            val categoryIdField = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.name

            // Three placeholders bound in clause order: categoryId, productTemplateId,
            // productTemplateAttributeId.
            cur = database.rawQuery("SELECT * FROM ${DatabaseSecretProvider.Table.ProductTemplateAttributeValue.tableName} " +
                    "WHERE $categoryIdField = ? AND $productTemplateIdField = ? AND $productTemplateAttributeIdField = ?",
                arrayOf(categoryId?.toString(), productTemplateId?.toString(), productTemplateAttributeId?.toString()))

            val idIndex = cur.getColumnIndex(id)
            val productTemplateNameIndex = cur.getColumnIndex(productTemplateName)
            val productTemplateIdIndex = cur.getColumnIndex(productTemplateIdField)
            val productTemplateAttributeIndex = cur.getColumnIndex(productTemplateAttributeIdField)
            val categoryIdIndex = cur.getColumnIndex(categoryIdField)
            val nameIndex = cur.getColumnIndex(name)

            // Each value row maps straight into a ProductTemplateAttributeValue with no further
            // queries, which ends the recursion.
            while (cur.moveToNext()) {

                val item = ProductTemplateAttributeValue(
                        cur.getLong(idIndex),
                        cur.getString(productTemplateNameIndex),
                        cur.getLong(productTemplateIdIndex),
                        cur.getLong(productTemplateAttributeIndex),
                        cur.getLong(categoryIdIndex),
                        cur.getString(nameIndex)
                    )

                list.add(item)
            }

        } catch (e: Exception) {
            Flog.a("getProductTemplateAttributeValuesList", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Upserts attributes keyed on (id, productTemplateId, categoryId), then writes each
     * attribute's values. Called on its own it runs in its own transaction; called from
     * insertProductTemplateList it nests inside that one, and the outer endTransaction decides
     * when everything is committed.
     */
    fun insertProductTemplateAttributeList(list: List<ProductTemplateAttribute>) {
        val productTemplateAttribute = ContentValues()
        database.beginTransaction()
        try {
            val id = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.id
            val productTemplateId = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.productTemplateId
            val categoryId = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.name
            val type = DatabaseSecretProvider.Table.ProductTemplateAttribute.Field.type

            list.forEach { item ->
                productTemplateAttribute.put(id, item.id)
                productTemplateAttribute.put(productTemplateId, item.productTemplateId)
                productTemplateAttribute.put(categoryId, item.categoryId)
                productTemplateAttribute.put(name, item.name)
                // Stores the enum constant's name, the text getFromName receives on read; renaming
                // a ProductTemplateAttributeType constant leaves already stored rows with the old
                // text.
                productTemplateAttribute.put(type, item.type.name)

                if (valueExists(DatabaseSecretProvider.Table.ProductTemplateAttribute.tableName,
                                listOf(Pair(id, item.id), Pair(productTemplateId, item.productTemplateId), Pair(categoryId, item.categoryId)))) {

                    // The where clause repeats the three key columns from the valueExists check
                    // above, and the argument array lists them in the same order.
                    database.update(DatabaseSecretProvider.Table.ProductTemplateAttribute.tableName, productTemplateAttribute, "$id =? AND $productTemplateId =? AND $categoryId =?", arrayOf(item.id?.toString(), item.productTemplateId?.toString(), item.categoryId?.toString()))
                } else {
                    database.insertOrThrow(DatabaseSecretProvider.Table.ProductTemplateAttribute.tableName, null, productTemplateAttribute)
                }

                // Values are written after their attribute, in a transaction nested inside this
                // one.
                insertProductTemplateAttributeValueList(item.values)
            }

        } catch (e: Exception) {
            Flog.a("insertProductTemplateAttributeList", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Upserts attribute values keyed on four columns: id, productTemplateId,
     * productTemplateAttributeId and categoryId. productTemplateName is written but is not part of
     * the key, so a changed name on an existing key updates that row in place instead of adding
     * one.
     */
    fun insertProductTemplateAttributeValueList(list: List<ProductTemplateAttributeValue>) {
        val productTemplateAttributeValue = ContentValues()
        database.beginTransaction()
        try {
            val id = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.id
            val productTemplateName = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateName
            val productTemplateId = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateId
            val productTemplateAttributeId = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.productTemplateAttributeId
            val categoryId = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductTemplateAttributeValue.Field.name

            // The ContentValues is refilled with all six columns on each pass, so no value from
            // the previous item remains.
            list.forEach { item ->
                productTemplateAttributeValue.put(id, item.id)
                productTemplateAttributeValue.put(productTemplateName, item.productTemplateName)
                productTemplateAttributeValue.put(productTemplateId, item.productTemplateId)
                productTemplateAttributeValue.put(productTemplateAttributeId, item.productTemplateAttributeId)
                productTemplateAttributeValue.put(categoryId, item.categoryId)
                productTemplateAttributeValue.put(name, item.name)

                if (valueExists(DatabaseSecretProvider.Table.ProductTemplateAttributeValue.tableName,
                                listOf(Pair(id, item.id), Pair(productTemplateId, item.productTemplateId),
                                        Pair(productTemplateAttributeId, item.productTemplateAttributeId), Pair(categoryId, item.categoryId)))) {

                    // The where clause and the argument array name the four key columns in the
                    // same order; they must stay aligned with the valueExists check, or the row
                    // found is not the one updated.
                    database.update(DatabaseSecretProvider.Table.ProductTemplateAttributeValue.tableName,
                        productTemplateAttributeValue,
                        "$id =? AND $productTemplateId =? AND $productTemplateAttributeId =? AND $categoryId =?",
                        arrayOf(item.id.toString(), item.productTemplateId.toString(), item.productTemplateAttributeId.toString(), item.categoryId.toString()))

                } else {
                    database.insertOrThrow(DatabaseSecretProvider.Table.ProductTemplateAttributeValue.tableName, null, productTemplateAttributeValue)
                }
            }

        } catch (e: Exception) {
            Flog.a("insertProductTemplateAttributeValueList", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Upserts categories into the table chosen by type, keyed on id alone, so a category keeps one
     * row per table even if its parentId changes. Readers decode the flags isActive,
     * showAllEnabled and isMain with Base.intToBoolean, and the filtered readers compare them with
     * '1'.
     */
    fun insertCategoryList(type: CategoryType, list: List<CategoryItem>) {
        val category = ContentValues()
        database.beginTransaction()
        try {
            // The table comes from the CategoryType, so the same method serves both the product
            // and the announcement category tables.
            val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
            val id = DatabaseSecretProvider.Table.Category.Field.id
            val parentId = DatabaseSecretProvider.Table.Category.Field.parentId
            val icon = DatabaseSecretProvider.Table.Category.Field.icon
            val name = DatabaseSecretProvider.Table.Category.Field.name
            val aliasName = DatabaseSecretProvider.Table.Category.Field.aliasName
            val isActive = DatabaseSecretProvider.Table.Category.Field.isActive
            val showAllEnabled = DatabaseSecretProvider.Table.Category.Field.showAllEnabled
            val isMain = DatabaseSecretProvider.Table.Category.Field.isMain

            Flog.a("insertProductOfferCategoryList", "list -> ${list.size}")

            list.forEach { item ->
                category.put(id, item.id)
                category.put(parentId, item.parentId)
                category.put(name, item.name)
                category.put(aliasName, item.aliasName)
                category.put(icon, item.icon)
                category.put(isActive, item.isActive)
                category.put(showAllEnabled, item.showAllEnabled)
                category.put(isMain, item.isMain)

                // Only id is checked, so an existing row for this id is updated in place whatever
                // parentId it held before.
                if (valueExists(tableName, listOf(Pair(id, item.id)))) {
                    database.update(tableName, category, "$id =?", arrayOf(item.id?.toString()))
                } else {
                    database.insertOrThrow(tableName, null, category)
                }
            }

        } catch (e: Exception) {
            Flog.a("insertProductOfferCategoryList", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Returns every category of the given type, active or not, ordered by id and then parentId.
     * The seventh CategoryItem argument is true only for the first row, because the loop clears
     * isFirst after one pass: ids 2, 5 and 8 give true, false, false. An empty table gives an
     * empty list and no item gets true.
     */
    fun getAllCategoryList(type: CategoryType): List<CategoryItem> {
        val list = arrayListOf<CategoryItem>()
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
            val id = DatabaseSecretProvider.Table.Category.Field.id
            val parentId = DatabaseSecretProvider.Table.Category.Field.parentId
            val icon = DatabaseSecretProvider.Table.Category.Field.icon
            val name = DatabaseSecretProvider.Table.Category.Field.name
            val aliasName = DatabaseSecretProvider.Table.Category.Field.aliasName
            val isActive = DatabaseSecretProvider.Table.Category.Field.isActive
            val showAllEnabled = DatabaseSecretProvider.Table.Category.Field.showAllEnabled
            val isMain = DatabaseSecretProvider.Table.Category.Field.isMain

            // The secondary parentId ordering only matters when several rows share an id.
            cur = database.rawQuery("SELECT * FROM $tableName ORDER BY $id ASC, $parentId ASC", null)

            val idIndex = cur.getColumnIndex(id)
            val parentIdIndex = cur.getColumnIndex(parentId)
            val iconIndex = cur.getColumnIndex(icon)
            val nameIndex = cur.getColumnIndex(name)
            val aliasNameIndex = cur.getColumnIndex(aliasName)
            val isActiveIndex = cur.getColumnIndex(isActive)
            val showAllEnabledIndex = cur.getColumnIndex(showAllEnabled)
            val isMainIndex = cur.getColumnIndex(isMain)

            var isFirst = true
            while (cur.moveToNext()) {
                val category =
                    CategoryItem(
                            cur.getLong(idIndex),
                            cur.getLong(parentIdIndex),
                            cur.getString(iconIndex),
                            cur.getString(nameIndex),
                            cur.getString(aliasNameIndex),
                            Base.intToBoolean(cur.getInt(isActiveIndex)),
                            isFirst,
                            Base.intToBoolean(cur.getInt(showAllEnabledIndex)),
                            Base.intToBoolean(cur.getInt(isMainIndex))
                        )

                list.add(category)
                // Cleared after the first row is added, so exactly one item in a non-empty result
                // carries true.
                isFirst = false
            }

        } catch (e: Exception) {
            Flog.a("getProductOfferCategoryList", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Looks up the category whose id equals the given parentId, so passing a category's parentId
     * returns its parent. A null parentId returns null before any query. The column default -1,
     * used for rows stored without a parent, finds a row only if some category has id -1.
     */
    fun getParentCategory(type: CategoryType, parentId: Long?): CategoryItem? {
        if (parentId == null) return null

        var item: CategoryItem? = null
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
            val id = DatabaseSecretProvider.Table.Category.Field.id
            val parentIdField = DatabaseSecretProvider.Table.Category.Field.parentId
            val icon = DatabaseSecretProvider.Table.Category.Field.icon
            val name = DatabaseSecretProvider.Table.Category.Field.name
            val aliasName = DatabaseSecretProvider.Table.Category.Field.aliasName
            val isActive = DatabaseSecretProvider.Table.Category.Field.isActive
            val showAllEnabled = DatabaseSecretProvider.Table.Category.Field.showAllEnabled
            val isMain = DatabaseSecretProvider.Table.Category.Field.isMain

            // == is SQLite's equality operator and means the same as =.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $id == ?", arrayOf(parentId.toString()))

            val idIndex = cur.getColumnIndex(id)
            val parentIdIndex = cur.getColumnIndex(parentIdField)
            val iconIndex = cur.getColumnIndex(icon)
            val nameIndex = cur.getColumnIndex(name)
            val aliasNameIndex = cur.getColumnIndex(aliasName)
            val isActiveIndex = cur.getColumnIndex(isActive)
            val showAllEnabledIndex = cur.getColumnIndex(showAllEnabled)
            val isMainIndex = cur.getColumnIndex(isMain)

            // Only the first row is used; the seventh argument is false because this is a single
            // lookup, not a list.
            if (cur.moveToFirst()) {
                item = CategoryItem(
                  cur.getLong(idIndex),
                  cur.getLong(parentIdIndex),
                  cur.getString(iconIndex),
                  cur.getString(nameIndex),
                  cur.getString(aliasNameIndex),
                  Base.intToBoolean(cur.getInt(isActiveIndex)),
                  false,
                  Base.intToBoolean(cur.getInt(showAllEnabledIndex)),
                  Base.intToBoolean(cur.getInt(isMainIndex))
               )
            }

        } catch (e: Exception) {
            Flog.a("getParentCategory", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return item
    }

    /**
     * Fetches one category by id, whether or not it is active; the seventh argument is always
     * false here, unlike the list readers that flag their first row.
     */
    fun getCategory(type: CategoryType, id: Long?): CategoryItem? {
        var item: CategoryItem? = null
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
            val idField = DatabaseSecretProvider.Table.Category.Field.id
            val parentId = DatabaseSecretProvider.Table.Category.Field.parentId
            val icon = DatabaseSecretProvider.Table.Category.Field.icon
            val name = DatabaseSecretProvider.Table.Category.Field.name
            val aliasName = DatabaseSecretProvider.Table.Category.Field.aliasName
            val isActive = DatabaseSecretProvider.Table.Category.Field.isActive
            val showAllEnabled = DatabaseSecretProvider.Table.Category.Field.showAllEnabled
            val isMain = DatabaseSecretProvider.Table.Category.Field.isMain

            // A null id makes the string bind throw; the catch then leaves item null.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $idField == ?", arrayOf(id?.toString()))

            val idIndex = cur.getColumnIndex(idField)
            val parentIdIndex = cur.getColumnIndex(parentId)
            val iconIndex = cur.getColumnIndex(icon)
            val nameIndex = cur.getColumnIndex(name)
            val aliasNameIndex = cur.getColumnIndex(aliasName)
            val isActiveIndex = cur.getColumnIndex(isActive)
            val showAllEnabledIndex = cur.getColumnIndex(showAllEnabled)
            val isMainIndex = cur.getColumnIndex(isMain)

            if (cur.moveToFirst()) {
                item = CategoryItem(
                        cur.getLong(idIndex),
                        cur.getLong(parentIdIndex),
                        cur.getString(iconIndex),
                        cur.getString(nameIndex),
                        cur.getString(aliasNameIndex),
                        Base.intToBoolean(cur.getInt(isActiveIndex)),
                        false,
                        Base.intToBoolean(cur.getInt(showAllEnabledIndex)),
                        Base.intToBoolean(cur.getInt(isMainIndex))
                    )
            }

        } catch (e: Exception) {
            Flog.a("getProductOfferCategory", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return item
    }

    /**
     * Returns one active child of parentId: the first row SQLite yields for the parent and active
     * filters. There is no ORDER BY, so with several active children which one comes back is not
     * fixed. With no active child the result is null.
     */
    fun getCategoryForParentId(type: CategoryType, parentId: Long?): CategoryItem? {
        var item: CategoryItem? = null
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
            val id = DatabaseSecretProvider.Table.Category.Field.id
            val parentIdField = DatabaseSecretProvider.Table.Category.Field.parentId
            val icon = DatabaseSecretProvider.Table.Category.Field.icon
            val name = DatabaseSecretProvider.Table.Category.Field.name
            val aliasName = DatabaseSecretProvider.Table.Category.Field.aliasName
            val isActive = DatabaseSecretProvider.Table.Category.Field.isActive
            val showAllEnabled = DatabaseSecretProvider.Table.Category.Field.showAllEnabled
            val isMain = DatabaseSecretProvider.Table.Category.Field.isMain
            
            // The flag is bound as the text '1'; SQLite applies the column's integer affinity to
            // it before comparing, so it matches rows storing 1.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $parentIdField == ? AND $isActive == ?", arrayOf(parentId?.toString(), "1"))

            val idIndex = cur.getColumnIndex(id)
            val parentIdIndex = cur.getColumnIndex(parentIdField)
            val iconIndex = cur.getColumnIndex(icon)
            val nameIndex = cur.getColumnIndex(name)
            val aliasNameIndex = cur.getColumnIndex(aliasName)
            val isActiveIndex = cur.getColumnIndex(isActive)
            val showAllEnabledIndex = cur.getColumnIndex(showAllEnabled)
            val isMainIndex = cur.getColumnIndex(isMain)

            if (cur.moveToFirst()) {
                item = CategoryItem(
                    cur.getLong(idIndex),
                    cur.getLong(parentIdIndex),
                    cur.getString(iconIndex),
                    cur.getString(nameIndex),
                    cur.getString(aliasNameIndex),
                    Base.intToBoolean(cur.getInt(isActiveIndex)),
                    false,
                    Base.intToBoolean(cur.getInt(showAllEnabledIndex)),
                    Base.intToBoolean(cur.getInt(isMainIndex))
                )
            }

        } catch (e: Exception) {
            Flog.a("getProductOfferCategoryForParentId", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return item
    }

    /**
     * Counts the direct children of categoryId, active or not, with COUNT(*) on parentId;
     * grandchildren are not included. It returns 0 both when there are no children and when the
     * query fails.
     */
    fun getCategoryLowerLevelMembersCount(type: CategoryType, categoryId: Long): Int {
        val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
        val parentId = DatabaseSecretProvider.Table.Category.Field.parentId

        var categoryRowSize = 0
        var cur: Cursor? = null

        try {
            cur = database.rawQuery("SELECT COUNT(*) FROM $tableName WHERE $parentId = ?",
                                     arrayOf(categoryId.toString()))

            // COUNT(*) always yields exactly one row, so moveToFirst succeeds whenever the query
            // ran and column 0 holds the count.
            if (cur.moveToFirst()) {
                categoryRowSize = cur.getInt(0)
            }

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, "getCategoryLowerLevelMembersCount -> ${e.message}")
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return categoryRowSize
    }

    /**
     * Lists active categories for navigation. With no selected category it returns the active main
     * categories; with one, it returns active rows whose parentId equals selectedCategory.id. Rows
     * come in SQLite's order, and only the first gets true as the seventh argument. Exceptions are
     * caught without logging, and the list built so far is returned.
     */
    fun getCategoryListForParentId(type: CategoryType, direction: CategoryDirection, selectedCategory: CategoryItem?): List<CategoryItem> {
            val list = arrayListOf<CategoryItem>()
            var cur: Cursor? = null

            try {
                val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
                val id = DatabaseSecretProvider.Table.Category.Field.id
                val parentId = DatabaseSecretProvider.Table.Category.Field.parentId
                val icon = DatabaseSecretProvider.Table.Category.Field.icon
                val name = DatabaseSecretProvider.Table.Category.Field.name
                val aliasName = DatabaseSecretProvider.Table.Category.Field.aliasName
                val isActive = DatabaseSecretProvider.Table.Category.Field.isActive
                val showAllEnabled = DatabaseSecretProvider.Table.Category.Field.showAllEnabled
                val isMain = DatabaseSecretProvider.Table.Category.Field.isMain

                // These strings feed only the log line below and do not affect the query.
                val nameString = "cat.name -> ${selectedCategory?.name}"
                val idString = "cat.id -> ${selectedCategory?.id}"
                val parentIdString = "cat.parentId -> ${selectedCategory?.parentId}"
                val isMainString = "cat.isMain -> ${selectedCategory?.isMain}"
                Flog.a("getCategoryListForParentId", "[categoryDirectionNavigation] $nameString / $idString / $parentIdString / $isMainString")

                var wherePart: Pair<String, Array<String>>
                // The clause and its arguments travel together as a Pair so the placeholder count
                // matches the argument array: each branch has two placeholders and two strings.
                wherePart = if (selectedCategory != null) {
                    if (direction == CategoryDirection.DOWN) selectedCategory.id else selectedCategory.parentId
                    Pair(
                        "${if (direction == CategoryDirection.DOWN) "$parentId == ?" else "$parentId == ?"}" +
                                " AND $isActive == ?",
                        arrayListOf<String>(selectedCategory.id.toString(), "1").toTypedArray()
                    )
                } else {
                    // No selection: the top level, where isMain and isActive must both be '1'.
                    Pair("${isMain} == ? AND $isActive == ?", arrayListOf("1", "1").toTypedArray())
                }

                // The translation below only affects the logged text, replacing each provider
                // column name with a readable label; the SQL sent to SQLite still uses partOne
                // unchanged.
                wherePart.let { part ->
                    val partOne = part.first
                    val partTwo = part.second

                    //Used for logging
                    val wherePartFinalTranslated = partOne
                                .replace(isActive!!, "isActive", false)
                                .replace(isMain!!, "isMain", false)
                                .replace(parentId!!, "parentId", false)
                                .replace(id!!, "id", false)
                    Flog.a("getCategoryListForParentId", "[categoryDirectionNavigation] wherePartFinalTranslated -> ${wherePartFinalTranslated}")
                    Flog.a("getCategoryListForParentId", "[categoryDirectionNavigation] selectionArguments -> ${partTwo.joinToString(",")}")

                    // Only the WHERE text is concatenated into the statement; the values are bound
                    // through partTwo.
                    cur = database.rawQuery("SELECT * FROM $tableName WHERE $partOne", partTwo)

                    val idIndex = cur.getColumnIndex(id)
                    val parentIdIndex = cur.getColumnIndex(parentId)
                    val iconIndex = cur.getColumnIndex(icon)
                    val nameIndex = cur.getColumnIndex(name)
                    val aliasNameIndex = cur.getColumnIndex(aliasName)
                    val isActiveIndex = cur.getColumnIndex(isActive)
                    val showAllEnabledIndex = cur.getColumnIndex(showAllEnabled)
                    val isMainIndex = cur.getColumnIndex(isMain)

                    // Same first-row flag as getAllCategoryList: true for the first item added,
                    // false for all later ones.
                    var isFirst = true
                    while (cur.moveToNext()) {
                        val category = CategoryItem(
                                    cur.getLong(idIndex),
                                    cur.getLong(parentIdIndex),
                                    cur.getString(iconIndex),
                                    cur.getString(nameIndex),
                                    cur.getString(aliasNameIndex),
                                    Base.intToBoolean(cur.getInt(isActiveIndex)),
                                    isFirst,
                                    Base.intToBoolean(cur.getInt(showAllEnabledIndex)),
                                    Base.intToBoolean(cur.getInt(isMainIndex))
                               )

                        list.add(category)
                        isFirst = false
                    }
                }

            } catch (e: Exception) {
            } finally {
                if (cur != null) cur.closeQuietly()
            }

            return list
        }

    /**
     * Active main categories ordered by id and then parentId. Unlike getCategoryListForParentId
     * with no selection, every item gets false as the seventh argument and the order is fixed by
     * ORDER BY.
     */
    fun getCategoryMainList(type: CategoryType): List<CategoryItem> {
        val list = arrayListOf<CategoryItem>()
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
            val id = DatabaseSecretProvider.Table.Category.Field.id
            val parentId = DatabaseSecretProvider.Table.Category.Field.parentId
            val icon = DatabaseSecretProvider.Table.Category.Field.icon
            val name = DatabaseSecretProvider.Table.Category.Field.name

            val aliasName = DatabaseSecretProvider.Table.Category.Field.aliasName
            val isActive = DatabaseSecretProvider.Table.Category.Field.isActive
            val showAllEnabled = DatabaseSecretProvider.Table.Category.Field.showAllEnabled
            val isMain = DatabaseSecretProvider.Table.Category.Field.isMain

            cur = database.rawQuery("SELECT * FROM $tableName " +
                    "WHERE $isMain == ? AND $isActive == ? " +
                    "ORDER BY $id ASC, $parentId ASC", arrayOf("1", "1"))

            // Reading count makes the cursor run the query and count the rows before the loop
            // starts.
            Flog.a("getProductOfferCategoryMainList", "cur.count -> ${cur?.count}")

            val idIndex = cur.getColumnIndex(id)
            val parentIdIndex = cur.getColumnIndex(parentId)
            val iconIndex = cur.getColumnIndex(icon)
            val nameIndex = cur.getColumnIndex(name)
            val aliasNameIndex = cur.getColumnIndex(aliasName)
            val isActiveIndex = cur.getColumnIndex(isActive)
            val showAllEnabledIndex = cur.getColumnIndex(showAllEnabled)
            val isMainIndex = cur.getColumnIndex(isMain)

            while (cur.moveToNext()) {
                val category =
                    CategoryItem(
                            cur.getLong(idIndex),
                            cur.getLong(parentIdIndex),
                            cur.getString(iconIndex),
                            cur.getString(nameIndex),
                            cur.getString(aliasNameIndex),
                            Base.intToBoolean(cur.getInt(isActiveIndex)),
                            false,
                            Base.intToBoolean(cur.getInt(showAllEnabledIndex)),
                            Base.intToBoolean(cur.getInt(isMainIndex))
                        )

                list.add(category)
            }

        } catch (e: Exception) {
            Flog.a("getProductOfferCategoryMainList", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Rewrites seven counters of the user row with the given id. It only updates, so when no row
     * has that id nothing is written and no error is raised. productOfferCount is left as it was,
     * and the number of rows changed is not checked.
     */
    fun updateUserCountValues(userId: Long, favProductsCount: Int, favAnnouncementsCount: Int, soldProductOffersCount: Int, boughtProductOffersCount: Int,
                              announcementsCount: Int, recommendedUsersCount: Int, recommendingUsersCount: Int) {
        val userInfo = ContentValues()

        // A single-statement update is still wrapped in a transaction, which joins any transaction
        // the caller already has open.
        database.beginTransaction()
        try {
            val tableName = DatabaseSecretProvider.Table.User.tableName
            val id = DatabaseSecretProvider.Table.User.Field.id
            val favoriteProductOffersCount = DatabaseSecretProvider.Table.User.Field.favoriteProductOffersCount
            val favoriteAnnouncementsCount = DatabaseSecretProvider.Table.User.Field.favoriteAnnouncementsCount
            val soldProductOffersCountField = DatabaseSecretProvider.Table.User.Field.soldProductOffersCount
            val boughtProductOffersCountField = DatabaseSecretProvider.Table.User.Field.boughtProductOffersCount
            val announcementsCountField = DatabaseSecretProvider.Table.User.Field.announcementsCount
            val recommendedUsersCountField = DatabaseSecretProvider.Table.User.Field.recommendedUsersCount
            val recommendingUsersCountField = DatabaseSecretProvider.Table.User.Field.recommendingUsersCount

            userInfo.put(favoriteProductOffersCount, favProductsCount)
            userInfo.put(favoriteAnnouncementsCount, favAnnouncementsCount)
            userInfo.put(soldProductOffersCountField, soldProductOffersCount)
            userInfo.put(boughtProductOffersCountField, boughtProductOffersCount)
            userInfo.put(announcementsCountField, announcementsCount)
            userInfo.put(recommendedUsersCountField, recommendedUsersCount)
            userInfo.put(recommendingUsersCountField, recommendingUsersCount)

            // Every row with this id gets the same counters; insertUserList's id check normally
            // keeps that to one row.
            database.update(tableName, userInfo, "$id =?", arrayOf(userId.toString()))

        } catch (e: Exception) {
            Flog.adv(LOGGING_ENABLED, EventType.EXCEPTION, javaClass, "updateUserCountValues() -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Sets lastMessageDateMillis for one conversation. The id column is also put, with the same
     * value, so the row keeps its id. Only these two columns change; the rest of the row keeps its
     * values. A missing row means zero rows change.
     */
    fun updateConversationLastMessageMillis(conversationId: Long?, millis: Long) {
        val conversation = ContentValues()

        database.beginTransaction()
        try {
            val tableName = DatabaseSecretProvider.Table.Conversations.tableName

            val id = DatabaseSecretProvider.Table.Conversations.Field.id
            val userAvatar = DatabaseSecretProvider.Table.Conversations.Field.userAvatar
            val userName = DatabaseSecretProvider.Table.Conversations.Field.userName
            val title = DatabaseSecretProvider.Table.Conversations.Field.title
            val message = DatabaseSecretProvider.Table.Conversations.Field.messageSnippet
            val lastMessageId = DatabaseSecretProvider.Table.Conversations.Field.lastMessageId
            val lastMessageDateMillis = DatabaseSecretProvider.Table.Conversations.Field.lastMessageDateMillis
            val lastMessageRead = DatabaseSecretProvider.Table.Conversations.Field.lastMessageRead
            val topicType = DatabaseSecretProvider.Table.Conversations.Field.topicType

            conversation.put(id, conversationId)
            conversation.put(lastMessageDateMillis, millis)

            // A null conversationId goes into the where arguments as NULL, and id = NULL is never
            // true in SQL, so no row changes.
            database.update(tableName, conversation, "$id =?", arrayOf(conversationId?.toString()))

        } catch (e: Exception) {
            Flog.adv(LOGGING_ENABLED, EventType.EXCEPTION, javaClass, "updateConversationLastMessageMillis() -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Applies a status change to the same offer id in four list tables, one transaction per table,
     * so an offer listed in several of them shows the same status everywhere. A table without the
     * id is left unchanged.
     */
    fun updateProductStatus(id: Long, status: ProductOfferStatus) {
        updateProductStatus(ProductOfferListType.FAVOURITES, id, status)
        updateProductStatus(ProductOfferListType.FOR_CATEGORY, id, status)
        updateProductStatus(ProductOfferListType.OTHER_USER, id, status)
        updateProductStatus(ProductOfferListType.TRANSACTIONS, id, status)
    }
    /**
     * Writes status.name into the status column of every row with this id in the chosen list
     * table.
     */
    fun updateProductStatus(type: ProductOfferListType, id: Long, status: ProductOfferStatus) {
        val product = ContentValues()

        database.beginTransaction()
        try {
            val tableName = DatabaseSecretProvider.Table.ProductOffer.tableName(type)

            val idField = DatabaseSecretProvider.Table.ProductOffer.Field.id
            val categoryId = DatabaseSecretProvider.Table.ProductOffer.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductOffer.Field.name
            val description = DatabaseSecretProvider.Table.ProductOffer.Field.description
            val price = DatabaseSecretProvider.Table.ProductOffer.Field.price
            val deliveryPrice = DatabaseSecretProvider.Table.ProductOffer.Field.deliveryPrice
            val statusField = DatabaseSecretProvider.Table.ProductOffer.Field.status

            // Only the status column is put, so the update leaves every other column of the row
            // untouched.
            product.put(statusField, status.name)

            database.update(tableName, product, "$idField =?", arrayOf(id.toString()))

        } catch (e: Exception) {
            Flog.adv(LOGGING_ENABLED, EventType.EXCEPTION, javaClass, "updateProductStatus() -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Same fan-out as updateProductStatus: the favourite flag for one offer id is set in four list
     * tables, each in its own transaction.
     */
    fun updateProductOfferFavouriteState(id: Long, favourite: Boolean) {
        updateProductOfferFavouriteState(ProductOfferListType.FAVOURITES, id, favourite)
        updateProductOfferFavouriteState(ProductOfferListType.FOR_CATEGORY, id, favourite)
        updateProductOfferFavouriteState(ProductOfferListType.OTHER_USER, id, favourite)
        updateProductOfferFavouriteState(ProductOfferListType.TRANSACTIONS, id, favourite)
    }
    /**
     * Writes the favourite flag for this id in one list table. It is converted with
     * Base.booleanToInt so that ifProductOfferMarkedAsFavourite can decode it with
     * Base.intToBoolean.
     */
    fun updateProductOfferFavouriteState(type: ProductOfferListType, id: Long, favourite: Boolean) {
        val product = ContentValues()
        database.beginTransaction()

        try {
            val tableName = DatabaseSecretProvider.Table.ProductOffer.tableName(type)

            val idField = DatabaseSecretProvider.Table.ProductOffer.Field.id
            val categoryId = DatabaseSecretProvider.Table.ProductOffer.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductOffer.Field.name
            val description = DatabaseSecretProvider.Table.ProductOffer.Field.description
            val price = DatabaseSecretProvider.Table.ProductOffer.Field.price
            val deliveryPrice = DatabaseSecretProvider.Table.ProductOffer.Field.deliveryPrice
            val favouriteField = DatabaseSecretProvider.Table.ProductOffer.Field.favourite

            val favouriteNumeral = Base.booleanToInt(favourite)
            product.put(favouriteField, favouriteNumeral)

            // Updates every row with this id in the chosen table; zero matching rows is not
            // treated as an error.
            database.update(tableName, product, "$idField =?", arrayOf(id.toString()))

        } catch (e: Exception) {
            Flog.adv(LOGGING_ENABLED, EventType.EXCEPTION, javaClass, "updateProductFavouriteState() -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * A null id returns false without a query. Otherwise it reads isMain from the first row with
     * that id; false also covers a missing row and a failed query.
     */
    fun isCategoryMain(type: CategoryType, id: Long?): Boolean {
        if (id == null) return false

        var isMain = false
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.Category.tableName(type)
            val idField = DatabaseSecretProvider.Table.Category.Field.id
            val isMainField = DatabaseSecretProvider.Table.Category.Field.isMain

            // SELECT * fetches the whole row although only isMain is read.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $idField = ?", arrayOf(id.toString()))

            val isMainIndex = cur.getColumnIndex(isMainField)

            if (cur.moveToFirst()) {
                isMain = Base.intToBoolean(cur.getInt(isMainIndex))
            }

        } catch (e: Exception) {
            Flog.a("isCategoryMain", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return isMain
    }

    /**
     * Checks a single list table only. False means the offer is not marked, is missing from that
     * table, or the read failed, since all three paths leave the initial false in place.
     */
    fun ifProductOfferMarkedAsFavourite(type: ProductOfferListType, id: Long?): Boolean {
        var isFavourite = false
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.ProductOffer.tableName(type)
            val idField = DatabaseSecretProvider.Table.ProductOffer.Field.id
            val favouriteField = DatabaseSecretProvider.Table.ProductOffer.Field.favourite

            // A null id makes the string bind throw, and the catch keeps the false default.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $idField = ?", arrayOf(id?.toString()))

            val favouriteIndex = cur.getColumnIndex(favouriteField)

            if (cur.moveToFirst()) {
                isFavourite = Base.intToBoolean(cur.getInt(favouriteIndex))
            }

        } catch (e: Exception) {
            Flog.a("getProductOffer", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return isFavourite
    }

    /**
     * All attribute rows stored for one offer, in SQLite's order; an empty list means none are
     * cached or the read failed.
     */
    fun getProductOfferAttributesList(productOfferId: Long): List<ProductOfferAttribute> {
        val list = arrayListOf<ProductOfferAttribute>()
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.ProductOfferAttribute.tableName
            val id = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.id
            val valueId = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.valueId
            val productOfferIdField = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.productOfferId
            val categoryId = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.name
            val value = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.value

            // The filter is productOfferId only, so attributes of every category stored for this
            // offer are returned.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $productOfferIdField = ?", arrayOf(productOfferId.toString()))

            val idIndex = cur.getColumnIndex(id)
            val valueIdIndex = cur.getColumnIndex(valueId)
            val productOfferIdIndex = cur.getColumnIndex(productOfferIdField)
            val categoryIdIndex = cur.getColumnIndex(categoryId)
            val nameIndex = cur.getColumnIndex(name)
            val valueIndex = cur.getColumnIndex(value)

            while (cur.moveToNext()) {
                val attribute = ProductOfferAttribute(
                            cur.getLong(idIndex),
                            cur.getLong(valueIdIndex),
                            cur.getLong(categoryIdIndex),
                            cur.getLong(productOfferIdIndex),
                            cur.getString(nameIndex),
                            cur.getString(valueIndex)
                        )

                list.add(attribute)
            }

        } catch (e: Exception) {
            Flog.a("getProductOfferAttributesList", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Upserts offer attributes keyed on (id, productOfferId). An attribute id that exists under
     * another offer is inserted as a new row, because both columns must match for the update path.
     */
    fun insertProductOfferAttributesList(list: List<ProductOfferAttribute>) {
        val attribute = ContentValues()
        database.beginTransaction()
        try {
            val tableName = DatabaseSecretProvider.Table.ProductOfferAttribute.tableName
            val id = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.id
            val productOfferId = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.productOfferId
            val categoryId = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.categoryId
            val name = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.name
            val value = DatabaseSecretProvider.Table.ProductOfferAttribute.Field.value

            list.forEach { item ->
                attribute.put(id, item.id)
                attribute.put(productOfferId, item.productOfferId)
                attribute.put(categoryId, item.categoryId)
                attribute.put(name, item.name)
                attribute.put(value, item.value)

                // The update's clause lists productOfferId first while the check lists id first;
                // the argument array follows the clause's order, productOfferId then id.
                if (valueExists(tableName, listOf(Pair(id, item.id), Pair(productOfferId, item.productOfferId))))
                    database.update(tableName, attribute, "$productOfferId =? AND $id =?", arrayOf(item.productOfferId?.toString(), item.id?.toString()))
                else
                    database.insertOrThrow(tableName, null, attribute)
            }

        } catch (e: Exception) {
            Flog.a("insertProductOfferAttributesList", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }


    /**
     * Messages of one conversation in ascending id order. ownMessage is true only when a logged-in
     * user id is given and equals the message's userId; with a null loggedInUserId every message
     * counts as someone else's. Example: loggedInUserId 7 and rows with userId 7 and 12 give true
     * and false.
     */
    fun getConversationMessageList(loggedInUserId: Long?, conversationId: Long?): List<ConversationMessageItem> {
        val list = arrayListOf<ConversationMessageItem>()
        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.ConversationMessages.tableName
            val id = DatabaseSecretProvider.Table.ConversationMessages.Field.id
            val convId = DatabaseSecretProvider.Table.ConversationMessages.Field.conversationId
            val avatar = DatabaseSecretProvider.Table.ConversationMessages.Field.avatar
            val userId = DatabaseSecretProvider.Table.ConversationMessages.Field.userId
            val userName = DatabaseSecretProvider.Table.ConversationMessages.Field.userName
            val message = DatabaseSecretProvider.Table.ConversationMessages.Field.message
            val dateMillis = DatabaseSecretProvider.Table.ConversationMessages.Field.dateMillis
            val topicType = DatabaseSecretProvider.Table.ConversationMessages.Field.topicType

            // A null conversationId makes the string bind throw, so the method returns an empty
            // list after logging.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $convId =? ORDER BY $id ASC", arrayOf(conversationId?.toString()))

            val idIndex = cur.getColumnIndex(id)
            val convIdIndex = cur.getColumnIndex(convId)
            val avatarIndex = cur.getColumnIndex(avatar)
            val userIdIndex = cur.getColumnIndex(userId)
            val userNameIndex = cur.getColumnIndex(userName)
            val messageIndex = cur.getColumnIndex(message)
            val dateMillisIndex = cur.getColumnIndex(dateMillis)
            val topicTypeIndex = cur.getColumnIndex(topicType)

            while (cur.moveToNext()) {

                // The null check comes first, so a null loggedInUserId never reaches the
                // comparison and always gives false.
                val ownMessage = loggedInUserId != null && cur.getLong(userIdIndex) == loggedInUserId
                // The stored topic text is mapped back through ConversationTopicType.get for every
                // row.
                val convMessageType = ConversationTopicType.get(cur.getString(topicTypeIndex))
                val messageText = cur.getString(messageIndex)
                Log.d("messageItemDisplay", "[get] userId -> ${cur.getLong(userIdIndex)} / message -> $messageText ")
                val faq =
                    ConversationMessageItem(
                            cur.getLong(idIndex),
                            cur.getLong(convIdIndex),
                            cur.getString(avatarIndex),
                            cur.getLong(userIdIndex),
                            cur.getString(userNameIndex),
                            messageText,
                            cur.getLong(dateMillisIndex),
                             ownMessage,
                            convMessageType
                        )

                list.add(faq)
            }

        } catch (e: Exception) {
            Flog.a("getFaqList", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Fetches one message by id within one conversation. LIMIT 1 means the do-while body runs at
     * most once. The result is null when the pair of ids matches no row, or when either id is null
     * and the bind throws.
     */
    fun getConversationMessage(loggedInUserId: Long?, id: Long?, conversationId: Long?): ConversationMessageItem? {
        var temp: ConversationMessageItem? = null

        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.ConversationMessages.tableName
            val idField = DatabaseSecretProvider.Table.ConversationMessages.Field.id
            val convId = DatabaseSecretProvider.Table.ConversationMessages.Field.conversationId
            val avatar = DatabaseSecretProvider.Table.ConversationMessages.Field.avatar
            val userId = DatabaseSecretProvider.Table.ConversationMessages.Field.userId
            val userName = DatabaseSecretProvider.Table.ConversationMessages.Field.userName
            val message = DatabaseSecretProvider.Table.ConversationMessages.Field.message
            val dateMillis = DatabaseSecretProvider.Table.ConversationMessages.Field.dateMillis
            val topicType = DatabaseSecretProvider.Table.ConversationMessages.Field.topicType

            cur = database.rawQuery("SELECT * FROM $tableName WHERE $idField =? AND $convId =? LIMIT 1", arrayOf(id?.toString(), conversationId?.toString()))

            val idIndex = cur.getColumnIndex(idField)
            val convIdIndex = cur.getColumnIndex(convId)
            val avatarIndex = cur.getColumnIndex(avatar)
            val userIdIndex = cur.getColumnIndex(userId)
            val userNameIndex = cur.getColumnIndex(userName)
            val messageIndex = cur.getColumnIndex(message)
            val dateMillisIndex = cur.getColumnIndex(dateMillis)
            val topicTypeIndex = cur.getColumnIndex(topicType)

            if (cur.moveToFirst()) {
                do {
                    // Same ownership rule as getConversationMessageList: true only for a non-null
                    // loggedInUserId equal to the row's userId.
                    val ownMessage = loggedInUserId != null && cur.getLong(userIdIndex) == loggedInUserId
                    temp =
                            ConversationMessageItem(
                                    cur.getLong(idIndex),
                                    cur.getLong(convIdIndex),
                                    cur.getString(avatarIndex),
                                    cur.getLong(userIdIndex),
                                    cur.getString(userNameIndex),
                                    cur.getString(messageIndex),
                                    cur.getLong(dateMillisIndex),
                                    ownMessage,
                                    ConversationTopicType.get(cur.getString(topicTypeIndex))
                            )

                } while (cur.moveToNext())
            }

        } catch (e: Exception) {
            Flog.a("getConversationMessage", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return temp
    }

    /**
     * Reads the user row with this id. The do-while overwrites temp for every matching row, so if
     * several rows shared the id the last one read would win; insertUserList keeps one row per id
     * by checking first. Null means no row or a failed read.
     */
    fun getUserInfo(id: Long): User? {
        var temp: User? = null

        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.User.tableName
            val idField = DatabaseSecretProvider.Table.User.Field.id
            val email = DatabaseSecretProvider.Table.User.Field.email
            val userName = DatabaseSecretProvider.Table.User.Field.userName
            val agreeMarketing = DatabaseSecretProvider.Table.User.Field.agreeMarketing
            val favoriteProductOffersCount = DatabaseSecretProvider.Table.User.Field.favoriteProductOffersCount
            val favoriteAnnouncementsCount = DatabaseSecretProvider.Table.User.Field.favoriteAnnouncementsCount
            val soldProductOffersCount = DatabaseSecretProvider.Table.User.Field.soldProductOffersCount
            val boughtProductOffersCount = DatabaseSecretProvider.Table.User.Field.boughtProductOffersCount
            val announcementsCount = DatabaseSecretProvider.Table.User.Field.announcementsCount
            val productOfferCount = DatabaseSecretProvider.Table.User.Field.productOfferCount
            val recommendedUsersCount = DatabaseSecretProvider.Table.User.Field.recommendedUsersCount
            val recommendingUsersCount = DatabaseSecretProvider.Table.User.Field.recommendingUsersCount

            // The id is a non-null Long, so the bound argument is always a number string and the
            // bind itself cannot fail here.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $idField =?", arrayOf(id.toString()))

            val idIndex = cur.getColumnIndex(idField)
            val emailIndex = cur.getColumnIndex(email)
            val userNameIndex = cur.getColumnIndex(userName)
            val agreeMarketingIndex = cur.getColumnIndex(agreeMarketing)

            val favProductsIndex = cur.getColumnIndex(favoriteProductOffersCount)
            val favAnnouncementsIndex = cur.getColumnIndex(favoriteAnnouncementsCount)
            val boughtIndex = cur.getColumnIndex(boughtProductOffersCount)
            val soldIndex = cur.getColumnIndex(soldProductOffersCount)
            val announcementsIndex = cur.getColumnIndex(announcementsCount)
            val productOfferIndex = cur.getColumnIndex(productOfferCount)
            val recommendedUsersIndex = cur.getColumnIndex(recommendedUsersCount)
            val recommendingUsersIndex = cur.getColumnIndex(recommendingUsersCount)

            // moveToFirst guards the do-while so an empty result skips the body and temp stays
            // null.
            if (cur.moveToFirst()) {
                do {

                    temp =
                        User (
                            cur.getLong(idIndex),
                            cur.getString(emailIndex),
                            cur.getString(userNameIndex),
                            Base.intToBoolean(cur.getInt(agreeMarketingIndex)),

                            cur.getInt(favProductsIndex),
                            cur.getInt(favAnnouncementsIndex),
                            cur.getInt(soldIndex),
                            cur.getInt(boughtIndex),
                            cur.getInt(announcementsIndex),
                            cur.getInt(productOfferIndex),
                            cur.getInt(recommendedUsersIndex),
                            cur.getInt(recommendingUsersIndex)
                        )

                } while (cur.moveToNext())
            }

        } catch (e: Exception) {
            Flog.a("getUserInfo", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return temp
    }

    /**
     * Reads the profile with this id, keeping the last matching row as getUserInfo does. A null id
     * makes the bind throw, and the method then returns null.
     */
    fun getUserProfile(id: Long?): UserProfile? {
        var temp: UserProfile? = null

        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.UserProfile.tableName
            val idField = DatabaseSecretProvider.Table.UserProfile.Field.id
            val firstName = DatabaseSecretProvider.Table.UserProfile.Field.firstName
            val lastName = DatabaseSecretProvider.Table.UserProfile.Field.lastName
            val gender = DatabaseSecretProvider.Table.UserProfile.Field.gender
            val user = DatabaseSecretProvider.Table.UserProfile.Field.user
            val address = DatabaseSecretProvider.Table.UserProfile.Field.address
            val phone = DatabaseSecretProvider.Table.UserProfile.Field.phone
            val bankAccount = DatabaseSecretProvider.Table.UserProfile.Field.bankAccount
            val about = DatabaseSecretProvider.Table.UserProfile.Field.about
            val avatar = DatabaseSecretProvider.Table.UserProfile.Field.avatar
            val createdAt = DatabaseSecretProvider.Table.UserProfile.Field.createdAt
            val createdAtMillis = DatabaseSecretProvider.Table.UserProfile.Field.createdAtMillis
            val updatedAt = DatabaseSecretProvider.Table.UserProfile.Field.updatedAt
            val updatedAtMillis = DatabaseSecretProvider.Table.UserProfile.Field.updatedAtMillis

            // The id is passed through toString, so a null id reaches the bind as a null argument.
            cur = database.rawQuery("SELECT * FROM $tableName WHERE $idField =?", arrayOf(id?.toString()))

            val idIndex = cur.getColumnIndex(idField)
            val firstNameIndex = cur.getColumnIndex(firstName)
            val lastNameIndex = cur.getColumnIndex(lastName)
            val genderIndex = cur.getColumnIndex(gender)
            val userIndex = cur.getColumnIndex(user)
            val addressIndex = cur.getColumnIndex(address)
            val phoneIndex = cur.getColumnIndex(phone)
            val bankAccountIndex = cur.getColumnIndex(bankAccount)
            val aboutIndex = cur.getColumnIndex(about)
            val avatarIndex = cur.getColumnIndex(avatar)
            val createdAtIndex = cur.getColumnIndex(createdAt)
            val createdAtMillisIndex = cur.getColumnIndex(createdAtMillis)
            val updatedAtIndex = cur.getColumnIndex(updatedAt)
            val updatedAtMillisIndex = cur.getColumnIndex(updatedAtMillis)

            if (cur.moveToFirst()) {
                do {

                    temp =
                        UserProfile (
                            cur.getLong(idIndex),
                            cur.getString(firstNameIndex),
                            cur.getString(lastNameIndex),
                            cur.getString(userIndex),
                            cur.getInt(genderIndex),
                            cur.getString(addressIndex),
                            cur.getString(phoneIndex),
                            cur.getString(bankAccountIndex),
                            cur.getString(aboutIndex),
                            cur.getString(avatarIndex),
                            cur.getString(createdAtIndex),
                            cur.getLong(createdAtMillisIndex),
                            cur.getString(updatedAtIndex),
                            cur.getLong(updatedAtMillisIndex)
                        )

                } while (cur.moveToNext())
            }

        } catch (e: Exception) {
            Flog.a("getPushItem", "Exception -> ${e.message}")
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return temp
    }


    /**
     * Upserts words one by one. word is UNIQUE, so insertOrThrow on a stored word would throw and
     * end the loop; checking first turns a repeat into an update that writes the same value again.
     * Example: the list x, y, x inserts x, inserts y, then updates x.
     */
    fun insertForbiddenWordsList(list: List<String>) {
        val tempContent = ContentValues()
        database.beginTransaction()
        try {
            val tableName = DatabaseSecretProvider.Table.ForbiddenWords.tableName
            val word = DatabaseSecretProvider.Table.ForbiddenWords.Field.word

            list.forEach {
                tempContent.put(word, it)

                // The word itself is both the key checked and the value written.
                if (valueExists(tableName, listOf(Pair(word, it))))
                    database.update(tableName, tempContent, "$word =?", arrayOf(it))
                else
                    database.insertOrThrow(tableName, null, tempContent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * All stored words in SQLite's order. An empty table, or a failed query, yields an empty list.
     */
    fun getForbiddenWordsList(): List<String> {
        val list = arrayListOf<String>()

        var cur: Cursor? = null

        try {
            val tableName = DatabaseSecretProvider.Table.ForbiddenWords.tableName
            val word = DatabaseSecretProvider.Table.ForbiddenWords.Field.word

            cur = database.rawQuery("SELECT * FROM $tableName", null)

            val wordIndex = cur.getColumnIndex(word)

            while (cur.moveToNext()) {
                // resultWord is declared as a non-null String, so a NULL word in the table makes
                // this assignment throw, ending the loop with the words read so far.
                val resultWord: String = cur.getString(wordIndex)
                list.add(resultWord)
            }

        } catch (e: Exception) {
            Flog.a("getForbiddenWordsList", "Exception -> ${e.message}")
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return list
    }

    /**
     * Upserts users keyed on id, writing all twelve columns, including productOfferCount, which
     * updateUserCountValues does not touch. An exception stops the loop at the failing item.
     */
    fun insertUserList(list: List<User>) {
        val tempContent = ContentValues()
        database.beginTransaction()
        try {
            val tableName = DatabaseSecretProvider.Table.User.tableName
            val id = DatabaseSecretProvider.Table.User.Field.id
            val email = DatabaseSecretProvider.Table.User.Field.email
            val userName = DatabaseSecretProvider.Table.User.Field.userName
            val agreeMarketing = DatabaseSecretProvider.Table.User.Field.agreeMarketing
            val favoriteProductOffersCount = DatabaseSecretProvider.Table.User.Field.favoriteProductOffersCount
            val favoriteAnnouncementsCount = DatabaseSecretProvider.Table.User.Field.favoriteAnnouncementsCount
            val soldProductOffersCount = DatabaseSecretProvider.Table.User.Field.soldProductOffersCount
            val announcementsCount = DatabaseSecretProvider.Table.User.Field.announcementsCount
            val productOfferCount = DatabaseSecretProvider.Table.User.Field.productOfferCount
            val boughtProductOffersCount = DatabaseSecretProvider.Table.User.Field.boughtProductOffersCount
            val recommendedUsersCount = DatabaseSecretProvider.Table.User.Field.recommendedUsersCount
            val recommendingUsersCount = DatabaseSecretProvider.Table.User.Field.recommendingUsersCount

            list.forEach {
                tempContent.put(id, it.id)
                tempContent.put(email, it.email)
                tempContent.put(userName, it.username)
                tempContent.put(agreeMarketing, it.agreeMarketing)

                tempContent.put(favoriteProductOffersCount, it.favProductsCount)
                tempContent.put(favoriteAnnouncementsCount, it.favAnnouncementsCount)
                tempContent.put(soldProductOffersCount, it.soldProductOffersCount)
                tempContent.put(boughtProductOffersCount, it.boughtProductOffersCount)
                tempContent.put(announcementsCount, it.announcementsCount)
                tempContent.put(productOfferCount, it.productOffersCount)
                tempContent.put(recommendedUsersCount, it.recommendedUsersCount)
                tempContent.put(recommendingUsersCount, it.recommendingUsersCount)

                // Existing rows for the id are overwritten in full with the incoming values.
                if (valueExists(tableName, listOf(Pair(id, it.id))))
                    database.update(tableName, tempContent, "$id =?", arrayOf(it.id?.toString()))
                else
                    database.insertOrThrow(tableName, null, tempContent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Upserts profiles keyed on id, writing all fourteen columns on each pass so nothing from the
     * previous item carries over.
     */
    fun insertUserProfileList(list: List<UserProfile>) {
        val tempContent = ContentValues()
        database.beginTransaction()
        try {
            val tableName = DatabaseSecretProvider.Table.UserProfile.tableName
            val id = DatabaseSecretProvider.Table.UserProfile.Field.id
            val firstName = DatabaseSecretProvider.Table.UserProfile.Field.firstName
            val lastName = DatabaseSecretProvider.Table.UserProfile.Field.lastName
            val gender = DatabaseSecretProvider.Table.UserProfile.Field.gender
            val user = DatabaseSecretProvider.Table.UserProfile.Field.user
            val address = DatabaseSecretProvider.Table.UserProfile.Field.address
            val phone = DatabaseSecretProvider.Table.UserProfile.Field.phone
            val bankAccount = DatabaseSecretProvider.Table.UserProfile.Field.bankAccount
            val about = DatabaseSecretProvider.Table.UserProfile.Field.about
            val avatar = DatabaseSecretProvider.Table.UserProfile.Field.avatar
            val createdAt = DatabaseSecretProvider.Table.UserProfile.Field.createdAt
            val createdAtMillis = DatabaseSecretProvider.Table.UserProfile.Field.createdAtMillis
            val updatedAt = DatabaseSecretProvider.Table.UserProfile.Field.updatedAt
            val updatedAtMillis = DatabaseSecretProvider.Table.UserProfile.Field.updatedAtMillis

            list.forEach {
                tempContent.put(id, it.id)
                tempContent.put(firstName, it.firstName)
                tempContent.put(lastName, it.lastName)
                // Stores gender.type, the integer that getUserProfile reads back with getInt.
                tempContent.put(gender, it.gender.type)
                tempContent.put(user, it.user)
                tempContent.put(address, it.address)
                tempContent.put(phone, it.phone)
                tempContent.put(bankAccount, it.bankAccount)
                tempContent.put(about, it.about)
                tempContent.put(avatar, it.avatar)
                tempContent.put(createdAt, it.createdAt)
                tempContent.put(createdAtMillis, it.createdAtMillis)
                tempContent.put(updatedAt, it.updatedAt)
                tempContent.put(updatedAtMillis, it.updatedAtMillis)

                if (valueExists(tableName, listOf(Pair(id, it.id))))
                    // The update replaces every column of the matching profile row with the
                    // incoming values.
                    database.update(tableName, tempContent, "$id =?", arrayOf(it.id?.toString()))
                else
                    database.insertOrThrow(tableName, null, tempContent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    /**
     * Tests whether a profile row with this id exists. The projection is the constant 1, so no
     * column is read; the answer depends only on whether a row comes back. Errors are printed and
     * give false.
     */
    fun userProfileExists(id: Long): Boolean {
        var exists = false

        var cur: Cursor? = null

        try {
            cur = database.query(DatabaseSecretProvider.Table.UserProfile.tableName,
                                 arrayOf("1"),
                                 "${DatabaseSecretProvider.Table.UserProfile.Field.id}=?",
                                 arrayOf(id.toString()),
                                 null,
                                 null,
                                 null)

            if (cur.moveToFirst()) {
                exists = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return exists
    }

    /**
     * Same existence test as userProfileExists, run against the user table.
     */
    fun userExists(id: Long): Boolean {
        var exists = false

        var cur: Cursor? = null

        try {
            cur = database.query(DatabaseSecretProvider.Table.User.tableName,
                arrayOf("1"),
                "${DatabaseSecretProvider.Table.User.Field.id}=?",
                arrayOf(id.toString()),
                null,
                null,
                null)

            if (cur.moveToFirst()) {
                exists = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return exists
    }

    /**
     * Builds an AND-joined equality test from (column, value) pairs and reports whether any row
     * matches. Example: pairs (A, 5) and (B, 2) give the selection 'A =? AND B =?' with arguments
     * '5' and '2'. Values are bound as their toString text, and SQLite's integer affinity turns
     * '5' back into 5 for integer columns. Because it queries `database`, inside a caller's
     * transaction it sees that transaction's earlier writes.
     */
    private fun valueExists(tableName: String?, list: List<Pair<String?, Any?>>): Boolean {
        if (Base.isNull(list) && list.isNotEmpty()) return false

        var exists = false
        var cur: Cursor? = null

        try {
            val arguments = arrayOfNulls<String>(list.size)
            for (i in arguments.indices) {
                arguments[i] = null
            }

            // No separator goes before the first pair and ' AND ' before each later one, so one
            // pair gives a bare 'A =?'.
            var selection = StringBuilder()
            var isFirstIteration = true
            list.forEachIndexed { index, value ->

                selection.append("${if (isFirstIteration) "" else " AND "}${value.first}" + " =?")
                // The argument slot matches the pair's index, keeping placeholders and values in
                // the same order.
                arguments[index] = value.second.toString()
                isFirstIteration = false
            }

            // Selecting the constant 1 avoids reading any columns; moveToFirst alone decides the
            // answer.
            cur = database.query(tableName, arrayOf("1"), selection.toString(), arguments, null, null, null)

            if (cur.moveToFirst()) {
                exists = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return exists
    }

    /**
     * Single-column form of the check above, taking the value already as text.
     */
    private fun valueExists(tableName: String?, fieldName: String, value: String): Boolean {
        if (Base.isNull(value)) return false

        var exists = false
        var cur: Cursor? = null

        try {
            // The field name is concatenated into the selection while the value is bound through
            // the placeholder.
            cur = database.query(tableName,
                arrayOf("1"),
                fieldName + " =?",
                arrayOf(value),
                null, null, null)

            if (cur.moveToFirst()) {
                exists = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return exists
    }


    /**
     * Empties the forbidden-words table but keeps it, so insertForbiddenWordsList can refill it
     * right away.
     */
    fun removeForbiddenWordsTableContents() {
        removeTableContents(DatabaseSecretProvider.Table.ForbiddenWords.tableName)
    }

    fun removeBannerTableContents() {
        removeTableContents(DatabaseSecretProvider.Table.Banner.tableName)
    }

    /**
     * Clears both category tables together with the three product-template tables, whose rows
     * carry category ids.
     */
    fun removeCategoryTableContents() {
        removeTableContents(DatabaseSecretProvider.Table.Category.tableName(CategoryType.PRODUCT))
        removeTableContents(DatabaseSecretProvider.Table.Category.tableName(CategoryType.ANNOUNCEMENT))
        removeTableContents(DatabaseSecretProvider.Table.ProductTemplate.tableName)
        removeTableContents(DatabaseSecretProvider.Table.ProductTemplateAttribute.tableName)
        removeTableContents(DatabaseSecretProvider.Table.ProductTemplateAttributeValue.tableName)
    }

    /**
     * Clears the conversation, conversation message, user and profile tables; each delete commits
     * on its own unless the caller holds a transaction.
     */
    fun removeUserSpecificContentTables() {
        removeConversationsTableContents()
        removeConversationsWithMessagesTableContents()

        removeUserTableContents()
        removeUserProfileTableContents()
    }

    /**
     * Clears conversations first and then their messages, two separate deletes with no shared
     * transaction here.
     */
    fun removeConversationsWithMessagesTableContents() {
        removeConversationsTableContents()
        removeConversationMessagesTableContents()
    }

    fun removeConversationsTableContents() {
        removeTableContents(DatabaseSecretProvider.Table.Conversations.tableName)
    }

    /**
     * Delegates to removeConversation, which deletes only the conversation row; message rows with
     * that conversationId remain in the messages table.
     */
    fun removeConversationWithRelatedContent(id: Long?) {
        removeConversation(id)
    }

    /**
     * Deletes the conversation rows with this id. It opens no transaction of its own, so it
     * commits at once unless a caller already holds one; an id with no row deletes nothing.
     */
    fun removeConversation(id: Long?) {
        val idField = DatabaseSecretProvider.Table.Conversations.Field.id
        database.delete(DatabaseSecretProvider.Table.Conversations.tableName,
                        "$idField = ?", arrayOf(id?.toString()))
    }

    fun removeConversationMessagesTableContents() {
        removeTableContents(DatabaseSecretProvider.Table.ConversationMessages.tableName)
    }

    fun removeUserTableContents() {
        removeTableContents(DatabaseSecretProvider.Table.User.tableName)
    }

    fun removeUserProfileTableContents() {
        removeTableContents(DatabaseSecretProvider.Table.UserProfile.tableName)
    }

    /**
     * delete with a null where clause removes every row; the table and its schema stay, unlike
     * dropTableIfExists.
     */
    private fun removeTableContents(tableName: String?) {
        database.delete(tableName, null, null)
    }

    /**
     * Drops a table in the live database. onCreate does not run again until the version number
     * changes, so a dropped app table stays missing and methods that use it fall into their catch
     * or, for those without one, throw.
     */
    fun dropTableIfExists(tableName: String?) {
        database.execSQL("DROP TABLE IF EXISTS $tableName")
    }

    /**
     * Row count of the template table, 0 when empty or when the count fails.
     */
    fun getProductTemplateEntriesCount(): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.ProductTemplate.tableName)
    }

    fun getProductTemplateAttributeEntriesCount(): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.ProductTemplateAttribute.tableName)
    }

    fun getProductTemplateAttributeValueEntriesCount(): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.ProductTemplateAttributeValue.tableName)
    }

    /**
     * Counts rows of the conversations table.
     */
    fun getConversationsImageEntriesCount(): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.Conversations.tableName)
    }

    /**
     * Counts rows of the conversation messages table.
     */
    fun getConversationMessagesImageEntriesCount(): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.ConversationMessages.tableName)
    }

    /**
     * Counts rows of the product offer image table.
     */
    fun getProductOfferImageEntriesCount(): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.ProductOfferImage.tableName)
    }

    /**
     * Counts announcement category rows through getCategoryEntriesCount, active or not.
     */
    fun getAnnouncementCategoryEntriesCount(): Int {
        return getCategoryEntriesCount(CategoryType.ANNOUNCEMENT)
    }

    fun getProductOfferCategoryEntriesCount(): Int {
        return getCategoryEntriesCount(CategoryType.PRODUCT)
    }

    /**
     * The clause string must begin with WHERE because getTableEntriesCount appends it right after
     * the table name. Example: id 12 and parentId 3 give SELECT COUNT(*) on the category table
     * with a WHERE on id = ? AND parentId = ?, bound to '12' and '3', so the result is how many
     * rows hold exactly that pair.
     */
    fun getCategoryEntriesCount(type: CategoryType, id: Long, parentId: Long): Int {
        val whereClause = "WHERE " + DatabaseSecretProvider.Table.Category.Field.id + " = ? AND " + DatabaseSecretProvider.Table.Category.Field.parentId + " = ?"
        val whereArgs = arrayOf(id.toString(), parentId.toString())

        return getTableEntriesCount(DatabaseSecretProvider.Table.Category.tableName(type), whereClause, whereArgs)
    }

    /**
     * Counts every row of the category table for this type, with no filter.
     */
    fun getCategoryEntriesCount(type: CategoryType): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.Category.tableName(type))
    }

    /**
     * Counts rows of the user table.
     */
    fun getUserInfoEntriesCount(): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.User.tableName)
    }

    fun getUserProfileEntriesCount(): Int {
        return getTableEntriesCount(DatabaseSecretProvider.Table.UserProfile.tableName)
    }

    /**
     * where is appended raw after the table name, so it must carry its own WHERE keyword and use
     * one ? for each entry of params. A failed count returns 0, the same value as an empty match.
     */
    fun getTableEntriesCount(tableName: String?, where: String, params: Array<String>): Int {
        Log.d("getTableEntriesCount", "tableName -> $tableName / where -> $where / params -> $params")
        var rowCount = 0
        var cur: Cursor? = null

        try {
            // COUNT(*) always returns one row, so the count is read from column 0 of the first
            // row.
            cur = database.rawQuery("SELECT COUNT(*) FROM $tableName $where", params)

            if (cur.moveToFirst()) {
                rowCount = cur.getInt(0)
            }

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, "getTableEntriesCount -> ${e.message}")
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return rowCount
    }

    /**
     * Counts all rows of a table. The name is interpolated into the SQL text, so it has to be a
     * real table name, and a missing table makes the query throw, which returns 0.
     */
    fun getTableEntriesCount(tableName: String?): Int {
        Log.d("getTableEntriesCount", "tableName -> $tableName")
        var rowCount = 0
        var cur: Cursor? = null

        try {
        cur = database.rawQuery("SELECT COUNT(*) FROM $tableName", null)

        if (cur.moveToFirst()) {
            rowCount = cur.getInt(0)
            }

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, "getTableEntriesCount -> ${e.message}")
            e.printStackTrace()
        } finally {
            if (cur != null) cur.closeQuietly()
        }

        return rowCount
    }

    /**
     * Closes the cursor only when it is present and still open, and logs any close failure instead
     * of throwing it.
     */
    private fun closeCursorQueitly(pCursor: Cursor?) {
        try {
            if (pCursor != null && !pCursor.isClosed) {
                pCursor.close()
            }

        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, "closeCursorQueitly() -> ${e.message}")
        }
    }

    /**
     * Maps a RAM size in gigabytes to a value using the highest threshold it reaches, checked from
     * the top down. Example: 2.0 GB fails 3.5 and 2.5, meets 1.5 and gives 150.0; 0.8 GB meets
     * none and falls through to 100.0.
     */
    private fun getCacheSizeAccordingToDeviceSpecification(pMaxRamSizeInGigabytes: Double): Double {
        return when {
            pMaxRamSizeInGigabytes >= 3.5 ->    350.0
            pMaxRamSizeInGigabytes >= 2.5 ->    250.0
            pMaxRamSizeInGigabytes >= 1.5 ->    150.0
            pMaxRamSizeInGigabytes >= 1.0 ->    120.0
            else ->                             100.0
        }
    }


    /**
     * Same thresholds, scaling 4096 by a factor: 3.0 GB meets 2.5 and gives 4096 * 2.5 = 10240.0;
     * 1.2 GB meets 1.0 and gives 4096 * 1.2 = 4915.2; below 1.0 the result is 4096.0.
     */
    private fun getPageSizeAccordingToDeviceSpecification(pMaxRamSizeInGigabytes: Double): Double {
        return when {
            pMaxRamSizeInGigabytes >= 3.5 ->    4096 * 3.5
            pMaxRamSizeInGigabytes >= 2.5 ->    4096 * 2.5
            pMaxRamSizeInGigabytes >= 1.5 ->    4096 * 1.5
            pMaxRamSizeInGigabytes >= 1.0 ->    4096 * 1.2
            else ->                             4096.0
        }
    }
}
