/*
 * Receives Firebase Cloud Messaging callbacks and does two jobs: it records new push tokens, and
 * it turns incoming remote messages into system notifications and in-app broadcasts. A token goes
 * from onNewToken to informAboutNewToken, then to the logger and to encrypted preferences. A
 * message goes from onMessageReceived to handlePushMessage, which requires a stored user id and
 * parses the payload with PushMessage.get. It then broadcasts some message types locally and
 * decides, from App.topActivityName and App.isApplicationVisible, whether to call one of three
 * notification builders. Messages travel as Any?, so the builders read each field through getters
 * that test the runtime type one class at a time, and every builder shares VIBRATE_PATTERN.
 */
package pl.pritalia.data.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.io.Serializable

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.constants.BroadcastAction
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.pushMessage.AskForShippingPushMessage
import pl.pritalia.data.model.pushMessage.ConfirmShippingPushMessage
import pl.pritalia.data.model.pushMessage.ConversationMessagePushMessage
import pl.pritalia.data.model.pushMessage.DeveloperPushMessage
import pl.pritalia.data.model.pushMessage.FavouriteItemsPushMessage
import pl.pritalia.data.model.pushMessage.GeneralPushMessage
import pl.pritalia.data.model.pushMessage.PriceProposalPushMessage
import pl.pritalia.data.model.pushMessage.ProductOfferSoldPushMessage
import pl.pritalia.data.model.pushMessage.PushMessage
import pl.pritalia.data.model.pushMessage.PushMessageNotificationChannel
import pl.pritalia.data.model.pushMessage.SaleOrderStatusPushMessage
import pl.pritalia.data.model.pushMessage.TransactionRateReminderPushMessage
import pl.pritalia.data.model.pushMessage.UserAbsencePushMessage
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.extension.printLog

/**
 * The Firebase SDK creates and calls this service and runs onMessageReceived off the main thread,
 * so all the work below happens synchronously inside that callback.
 */
class FCMMessagingService: FirebaseMessagingService() {
    //region PROPERTIES
    private val VIBRATE_PATTERN = longArrayOf(100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100)

    companion object {
        // Used as the tag for Log and Flog calls in this class; storeFcmToken repeats the same
        // text as a literal inside its Flog message.
        const val TAG = "FCM_TAG"
    }
    //endregion PROPERTIES

    //region METHODS OVERRIDE
    override fun onNewToken(token: String) {
        // Firebase calls this method whenever it issues or rotates this installation's
        // registration token, so the token stored here can change over the app's lifetime.
        super.onNewToken(token)
        Flog.a(TAG, "[onNewToken] token -> $token")
        // The token reaches the app only through this call, so removing it would leave the logger
        // and the preferences holding a stale value.
        informAboutNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Every parsed message goes through handlePushMessage, which does its own filtering before
        // any broadcast or notification.
        super.onMessageReceived(message)
        handlePushMessage(message)
    }
    //endregion METHODS OVERRIDE

    //region METHODS
    private fun storeFcmToken(pToken: String?) {
        // Overwrites the previous token under the "alias_fcm_token" key, so only the latest token
        // is kept. A null token is passed to insertString unchanged.
        SecurePreferences.getInstance().insertString(false, "alias_fcm_token", pToken)
        // Records the token under EventType.PUSH_TOKEN so the logging library keeps a trail of
        // token changes.
        Flog.adv(false, EventType.PUSH_TOKEN, javaClass, "FCM_TAG -> $pToken")
    }

    private fun informAboutNewToken(regId: String) {
        // Flog receives the token before it is persisted, so logging is tied to the new token even
        // if the preference write misbehaves.
        Flog.setPushToken(regId)
        storeFcmToken(regId)
    }

    private fun handlePushMessage(message: RemoteMessage) {
        // A missing user id comes back as the default -1L, which the check below treats as "no
        // logged-in user".
        val loggedInUserId = SecurePreferences.getInstance().getLong("alias_user_id", -1L)

        // Any id of zero or below stops processing before parsing, so nothing is broadcast and no
        // notification is posted. For example, after a logout the key is absent, the value is -1,
        // and the method returns here.
        if (loggedInUserId <= 0L) {
            Log.d(TAG, "[handlePushMessage] loggedInUserId problem -> $loggedInUserId")
            return
        }

        // The result may be null or an unrecognised type. In that case every type flag below is
        // false, showNotification ends as false, and notifyPushMessageIfPossible sends nothing.
        val pushMessage = PushMessage.get(applicationContext, message)

        Log.d(TAG, "[handlePushMessage] class -> ${pushMessage?.javaClass?.simpleName} / pushMessage -> $pushMessage")
        val isSaleOrderStatus = pushMessage is SaleOrderStatusPushMessage
        val isFavouriteItems = pushMessage is FavouriteItemsPushMessage
        val isConversationMessage = pushMessage is ConversationMessagePushMessage
        val isPriceProposal = pushMessage is PriceProposalPushMessage
        Log.d(TAG, "[handlePushMessage] isPriceProposal -> $isPriceProposal")
        Log.d(TAG, "[handlePushMessage] topActivityName -> ${App.topActivityName}")
        Log.d(TAG, "[handlePushMessage] isMessageList -> ${App.topActivityName.equals("ConversationMessageListActivity", true)}")
        Log.d(TAG, "[handlePushMessage] isMainActivity -> ${App.topActivityName.equals("MainActivity", true)}")

        // These flags compare App.topActivityName case-insensitively with plain activity class
        // names. Renaming one of those activities silently changes which pushes are suppressed.
        val isMessageList = App.topActivityName.equals("ConversationMessageListActivity", true)
        val isMainActivity = App.topActivityName.equals("MainActivity", true)
        val isPaymentProcessingActivity = App.topActivityName.equals("PaymentProcessingActivity", true)
        val isProductOfferDetailsOwnerActivity = App.topActivityName.equals("ProductOfferDetailsOwnerActivity", true)
        val isPProductOfferDetailsActivity = App.topActivityName.equals("ProductOfferDetailsActivity", true)

        Log.d(TAG, "[handlePushMessage] isMessageList -> $isMessageList")
        Log.d(TAG, "[handlePushMessage] isMainActivity -> $isMainActivity")
        Log.d(TAG, "[handlePushMessage] isPaymentProcessingActivity -> $isPaymentProcessingActivity")
        Log.d(TAG, "[handlePushMessage] isProductOfferDetailsOwnerActivity -> $isProductOfferDetailsOwnerActivity")
        Log.d(TAG, "[handlePushMessage] isPProductOfferDetailsActivity -> $isPProductOfferDetailsActivity")

        // Skip the system notification when the screen showing the related content is already in front
        val showNotification = if (isFavouriteItems) (!App.isApplicationVisible() || !isMainActivity)
            else if (isConversationMessage || isPriceProposal) (!App.isApplicationVisible() || isMainActivity || !isMessageList)
                else if (pushMessage is UserAbsencePushMessage) (!App.isApplicationVisible())
                else if (pushMessage is GeneralPushMessage) true
                else if (pushMessage is DeveloperPushMessage) true
                else if (pushMessage is ProductOfferSoldPushMessage) true
                else if (pushMessage is TransactionRateReminderPushMessage) true
                else if (isSaleOrderStatus) (!App.isApplicationVisible() || (!isPaymentProcessingActivity && !isProductOfferDetailsOwnerActivity && !isPProductOfferDetailsActivity))
                    else if (pushMessage is AskForShippingPushMessage) true
                    else if (pushMessage is ConfirmShippingPushMessage) true
                    else false

        // Worked cases of the rule above. A conversation message while the app is visible on
        // ConversationMessageListActivity gives isMainActivity false and isMessageList true, so
        // the result is false and no notification appears. The same message while MainActivity is
        // in front gives true. A favourite-items push with MainActivity in front gives false. A
        // sale order status push while PaymentProcessingActivity is visible gives false. A null or
        // unlisted type always gives false.
        Log.d(TAG, "showNotification -> $showNotification")

        // The broadcast runs before the showNotification check, so open screens receive the update
        // even when the system notification is skipped. Moving this call below the return would
        // stop in-app refreshes whenever a screen is in front.
        notifyPushMessageIfPossible(pushMessage)

        if (!showNotification) return

        // Six types go straight to the big-text builder. The else branch sends conversation and
        // price proposal messages to the messaging-style builder, sale order status to the
        // big-text builder, and the two shipping types to their own builder. Any other type falls
        // through and is not shown.
        when (pushMessage) {
            is DeveloperPushMessage -> {
                showNotificationOther(applicationContext, pushMessage)
            }
            is FavouriteItemsPushMessage -> {
                showNotificationOther(applicationContext, pushMessage)
            }
            is GeneralPushMessage -> {
                showNotificationOther(applicationContext, pushMessage)
            }
            is ProductOfferSoldPushMessage -> {
                showNotificationOther(applicationContext, pushMessage)
            }
            is TransactionRateReminderPushMessage -> {
                showNotificationOther(applicationContext, pushMessage)
            }
            is UserAbsencePushMessage -> {
                showNotificationOther(applicationContext, pushMessage)
            }
            else -> {
                if (pushMessage is ConversationMessagePushMessage || pushMessage is PriceProposalPushMessage) showConversationNotification(applicationContext, pushMessage)
                    else if (pushMessage is SaleOrderStatusPushMessage) showNotificationOther(applicationContext, pushMessage)
                        else if (pushMessage is AskForShippingPushMessage || pushMessage is ConfirmShippingPushMessage) showAskForShippingNotification(applicationContext, pushMessage)
            }
        }
    }

    /**
     * Builds a big-text notification for the shipping message types. getNotificationId has no
     * branch for these classes, so each one is posted under the fallback id -800 and replaces any
     * earlier notification that used the same id.
     */
    private fun showAskForShippingNotification(context: Context, pushMessage: Any?) {
        val notificationId = getNotificationId(pushMessage)

        val title = getTitle(pushMessage)
        // printLog is called on the title and the message under the "PUSH_CHECK" tag; both calls
        // are skipped when the value is null.
        title?.printLog("PUSH_CHECK")
        pushMessage?.printLog("PUSH_CHECK")
        val body = getBody(pushMessage)
        // The expanded view shows the whole body and title; the collapsed view uses the content
        // title and text set further down.
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(body).setBigContentTitle(title)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var pendingIntent: PendingIntent? = null

        // getContentIntent covers both shipping types. When it returns null, the notification gets
        // no tap action.
        getContentIntent(pushMessage)?.let { pendingIntent = it }

        val notificationBuilderCompat = getNotificationBuilder(context, pushMessage)

        // On O and later a notification must be posted to an existing channel. Creating a channel
        // again with the same id leaves its importance and other user-visible settings as they
        // already are.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            PushMessageNotificationChannel.get(pushMessage)?.let { notificationChannel -> notificationManager.createNotificationChannel(notificationChannel) }
        }

        pendingIntent?.let { notificationBuilderCompat.setContentIntent(it) }

        // Priority takes effect only below Android O; from O onward the channel's importance
        // decides how intrusive the notification is.
        notificationBuilderCompat.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilderCompat.setAutoCancel(true)
        // Asks for the LED to blink in the app highlight colour, 500 ms on and 500 ms off, on
        // devices that have one.
        notificationBuilderCompat.setLights(App.Companion.Defaults.Colors.primaryHighlight, 500, 500)
        notificationBuilderCompat.setSmallIcon(R.mipmap.ic_notification_symbol)
        notificationBuilderCompat.setColor(App.Companion.Defaults.Colors.primaryHighlight)
        notificationBuilderCompat.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notificationBuilderCompat.setContentTitle(title)
        notificationBuilderCompat.setContentText(body)
        notificationBuilderCompat.setStyle(bigTextStyle)
        notificationBuilderCompat.setVibrate(VIBRATE_PATTERN)

        // VISIBILITY_PRIVATE shows only a redacted version on a secure lock screen, which hides
        // the message body there.
        notificationBuilderCompat.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        notificationManager.notify(notificationId, notificationBuilderCompat.build())
    }

    /**
     * Builds a MessagingStyle notification for conversation and price proposal messages. It shows
     * one message from a Person built from the sender's id, name and item image.
     */
    private fun showConversationNotification(context: Context, pushMessage: Any?) {
        Log.d(TAG, "[showConversationNotification] pushMessage.type -> ${pushMessage?.javaClass?.simpleName}")

        val isConversationMessagePush = pushMessage is ConversationMessagePushMessage
        Log.d(TAG, "[showConversationNotification] ConversationMessagePushMessage -> $isConversationMessagePush")
        val isPriceProposalPush = pushMessage is PriceProposalPushMessage
        Log.d(TAG, "[showConversationNotification] PriceProposalPushMessage -> $isPriceProposalPush")

        // Guards against being called with any other type, because the getters below would then
        // return nulls and the fallback id.
        if (pushMessage == null || (!isConversationMessagePush && !isPriceProposalPush)) {
            Log.d(TAG, "[showConversationNotification] -> 1 / (pushMessage !is ConversationMessagePushMessage) -> ${!isConversationMessagePush} / (pushMessage !is PriceProposalPushMessage) -> ${!isPriceProposalPush}")
            return
        }

        // Uses the message's own notificationId when it has one; otherwise it uses -800, the id
        // shared by every message without one.
        val notificationId = getNotificationId(pushMessage)

        val body = getBody(pushMessage)
        val title = getTitle(pushMessage)

        // The item image, not the user avatar, becomes both the Person icon and the large icon.
        val itemImage = getItemImage(pushMessage)

        val username = getUsername(pushMessage)
        val userId = getUserId(pushMessage)

        val millis = getCreatedAtMillis(pushMessage)

        var pendingIntent: PendingIntent? = null

        getContentIntent(pushMessage)?.let { pendingIntent = it }

        // When itemImage is empty, fetchOrGetImageFromUrl returns the placeholder avatar instead,
        // so image is null only if loading fails.
        val image = fetchOrGetImageFromUrl(itemImage)

        // The Person gets no icon when no bitmap was produced.
        val icon: IconCompat? = if (image != null) IconCompat.createWithBitmap(image) else null
        // The same Person object serves as the style's user and as the sender of the single
        // message added below.
        val person = getPersonForMessagingStyle(icon, userId, username)

        // Chained setters: MessagingStyle has a member apply(), which a trailing lambda would call
        // instead of Kotlin's apply.
        val messagingStyle = NotificationCompat.MessagingStyle(person)
            .setConversationTitle(title)
            .setGroupConversation(false)

        // Only one message is added, timestamped with the message's createdAtMillis. A later push
        // with the same notification id replaces this message instead of appending to a thread.
        messagingStyle.addMessage(body, millis, person)

        val notificationBuilderCompat = getNotificationBuilder(context, pushMessage)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            PushMessageNotificationChannel.get(pushMessage)?.let { notificationChannel -> notificationManager.createNotificationChannel(notificationChannel) }
        }

        pendingIntent?.let { notificationBuilderCompat.setContentIntent(it) }

        notificationBuilderCompat.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilderCompat.setLights(App.Companion.Defaults.Colors.primaryHighlight, 500, 500)
        // image may be null here, in which case no large icon is shown.
        notificationBuilderCompat.setLargeIcon(image)
        notificationBuilderCompat.setSmallIcon(R.mipmap.ic_notification_symbol)
        notificationBuilderCompat.setAutoCancel(true)
        notificationBuilderCompat.setOngoing(false)
        // The notification header uses the time of arrival, while the message line inside the
        // style uses createdAtMillis from the payload.
        notificationBuilderCompat.setWhen(System.currentTimeMillis())
        notificationBuilderCompat.setShowWhen(true)
        notificationBuilderCompat.setColor(App.Companion.Defaults.Colors.primaryHighlight)
        notificationBuilderCompat.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notificationBuilderCompat.setContentTitle(title)
        notificationBuilderCompat.setContentText(body)
        notificationBuilderCompat.setStyle(messagingStyle)
        notificationBuilderCompat.setVibrate(VIBRATE_PATTERN)

        notificationBuilderCompat.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        notificationManager.notify(notificationId, notificationBuilderCompat.build())
    }

    /**
     * Builds a big-text notification for the remaining typed messages: developer, favourite items,
     * general, product sold, rating reminder, user absence and sale order status.
     */
    private fun showNotificationOther(context: Context, pushMessage: Any?) {
        if (pushMessage == null) return

        val notificationId = getNotificationId(pushMessage)

        val body = getBody(pushMessage)
        val title = getTitle(pushMessage)

        val itemImage = getItemImage(pushMessage)
        val userAvatar = getUserAvatar(pushMessage)

        val username = getUsername(pushMessage)
        val userId = getUserId(pushMessage)

        val millis = getCreatedAtMillis(pushMessage)

        var pendingIntent: PendingIntent? = null

        // DeveloperPushMessage has no branch in getContentIntent, so developer notifications get
        // no tap action.
        getContentIntent(pushMessage)?.let { pendingIntent = it }

        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(body).setBigContentTitle(title)

        val notificationBuilderCompat = getNotificationBuilder(context, pushMessage)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            PushMessageNotificationChannel.get(pushMessage)?.let { notificationChannel -> notificationManager.createNotificationChannel(notificationChannel) }
        }

        pendingIntent?.let { notificationBuilderCompat.setContentIntent(it) }

        notificationBuilderCompat.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilderCompat.setLights(App.Companion.Defaults.Colors.primaryHighlight, 500, 500)

        // Favourite items, general and user absence messages have no itemImage, so they receive
        // the placeholder avatar as their large icon. Product sold, rating reminder and sale order
        // status messages load their item image.
        val image = fetchOrGetImageFromUrl(itemImage)
        // The large icon is set only when a bitmap was produced, so a failed load simply leaves it
        // out.
        if (image != null) {
            notificationBuilderCompat.setLargeIcon(image)
        }

        notificationBuilderCompat.setSmallIcon(R.mipmap.ic_notification_symbol)
        notificationBuilderCompat.setAutoCancel(true)
        notificationBuilderCompat.setOngoing(false)
        notificationBuilderCompat.setWhen(System.currentTimeMillis())
        notificationBuilderCompat.setShowWhen(true)
        notificationBuilderCompat.setColor(App.Companion.Defaults.Colors.primaryHighlight)
        notificationBuilderCompat.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notificationBuilderCompat.setContentTitle(title)
        notificationBuilderCompat.setContentText(body)
        notificationBuilderCompat.setStyle(bigTextStyle)
        notificationBuilderCompat.setVibrate(VIBRATE_PATTERN)

        notificationBuilderCompat.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        notificationManager.notify(notificationId, notificationBuilderCompat.build())
    }

    /**
     * Sends an in-process broadcast with the parsed message for five types so that open screens
     * can refresh. Every other type, and null, leaves intent null and sends nothing.
     */
    private fun notifyPushMessageIfPossible(pushMessage: Any?) {
        var intent: Intent? = null

        if (pushMessage is FavouriteItemsPushMessage) {
            // A CategoryType of PRODUCT selects the favourite-products action; any other value,
            // including null, selects the favourite-announcements action.
            val action = if (pushMessage.type == CategoryType.PRODUCT) BroadcastAction.FCM_PUSH_FAVOURITE_PRODUCTS_CHANGED else BroadcastAction.FCM_PUSH_FAVOURITE_ANNOUNCEMENTS_CHANGED

            intent = Intent(action).apply {
                // The cast throws if the message class does not implement Serializable, so each
                // broadcast type must stay Serializable to be attached as an extra.
                putExtra(Extras.PUSH_MESSAGE, pushMessage as Serializable?)
            }
        } else if (pushMessage is ConversationMessagePushMessage) {
            intent = Intent(BroadcastAction.FCM_PUSH_CONVERSATION_MESSAGE).apply {
                putExtra(Extras.PUSH_MESSAGE, pushMessage as Serializable?)
            }
        } else if (pushMessage is PriceProposalPushMessage) {
            intent = Intent(BroadcastAction.FCM_PUSH_PRICE_PROPOSAL_MESSAGE).apply {
                putExtra(Extras.PUSH_MESSAGE, pushMessage as Serializable?)
            }
        } else if (pushMessage is SaleOrderStatusPushMessage) {
            intent = Intent(BroadcastAction.FCM_PUSH_SALE_ORDER_STATUS).apply {
                putExtra(Extras.PUSH_MESSAGE, pushMessage as Serializable?)
            }
        } else if (pushMessage is ProductOfferSoldPushMessage) {
            intent = Intent(BroadcastAction.FCM_PUSH_PRODUCT_OFFER_SOLD).apply {
                putExtra(Extras.PUSH_MESSAGE, pushMessage as Serializable?)
            }
        }

        // LocalBroadcastManager delivers only to receivers registered in this process, and only to
        // those registered at the moment of sending.
        intent?.let { LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(it) }
    }

    /**
     * On O and later the builder is tied to the channel that PushMessageNotificationChannel
     * chooses for the message. When no channel is chosen it falls back to the "miscellaneous" id,
     * which must already exist for the notification to appear. Older versions use the builder
     * without a channel.
     */
    private fun getNotificationBuilder(context: Context, pushMessage: Any?): NotificationCompat.Builder {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, PushMessageNotificationChannel.get(pushMessage)?.id
                ?: "miscellaneous")
        } else {
            NotificationCompat.Builder(context)
        }
    }

    /**
     * Returns 0L for the shipping types and any other type. Only the messaging-style path places
     * this value into the notification.
     */
    private fun getCreatedAtMillis(pushMessage: Any?): Long {
        return when {
            pushMessage is DeveloperPushMessage -> pushMessage.createdAtMillis
            pushMessage is ConversationMessagePushMessage -> pushMessage.createdAtMillis
            pushMessage is PriceProposalPushMessage -> pushMessage.createdAtMillis
            pushMessage is FavouriteItemsPushMessage -> pushMessage.createdAtMillis
            pushMessage is GeneralPushMessage -> pushMessage.createdAtMillis
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.createdAtMillis
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.createdAtMillis
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.createdAtMillis
            pushMessage is UserAbsencePushMessage -> pushMessage.createdAtMillis
            else -> 0L
        }
    }
    /**
     * Returns ownerId for eight message types; DeveloperPushMessage, the shipping types and null
     * give null.
     */
    private fun getOwnerId(pushMessage: Any?): Long? {
        return when {
            pushMessage is ConversationMessagePushMessage -> pushMessage.ownerId
            pushMessage is PriceProposalPushMessage -> pushMessage.ownerId
            pushMessage is FavouriteItemsPushMessage -> pushMessage.ownerId
            pushMessage is GeneralPushMessage -> pushMessage.ownerId
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.ownerId
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.ownerId
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.ownerId
            pushMessage is UserAbsencePushMessage -> pushMessage.ownerId
            else -> null
        }
    }

    /**
     * Becomes the Person key after toString; a null result leaves the key unset.
     */
    private fun getUserId(pushMessage: Any?): Long? {
        return when {
            pushMessage is ConversationMessagePushMessage -> pushMessage.userId
            pushMessage is PriceProposalPushMessage -> pushMessage.userId
            pushMessage is FavouriteItemsPushMessage -> pushMessage.userId
            pushMessage is GeneralPushMessage -> pushMessage.userId
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.userId
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.userId
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.userId
            pushMessage is UserAbsencePushMessage -> pushMessage.userId
            else -> null
        }
    }

    /**
     * Only conversation, price proposal, product sold and rating reminder messages supply a
     * username; every other branch returns null, which the Person builder turns into an empty
     * name.
     */
    private fun getUsername(pushMessage: Any?): String? {
        return when {
            pushMessage is ConversationMessagePushMessage -> pushMessage.username
            pushMessage is PriceProposalPushMessage -> pushMessage.username
            pushMessage is FavouriteItemsPushMessage -> null
            pushMessage is GeneralPushMessage -> null
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.username
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.username
            pushMessage is SaleOrderStatusPushMessage -> null
            pushMessage is UserAbsencePushMessage -> null
            else -> null
        }
    }

    /**
     * Returns the raw destination Intent for eight message types and null otherwise.
     */
    private fun getDestinationIntent(pushMessage: Any?): Intent? {
        return when {
            pushMessage is ConversationMessagePushMessage -> pushMessage.destinationIntent
            pushMessage is PriceProposalPushMessage -> pushMessage.destinationIntent
            pushMessage is FavouriteItemsPushMessage -> pushMessage.destinationIntent
            pushMessage is GeneralPushMessage -> pushMessage.destinationIntent
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.destinationIntent
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.destinationIntent
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.destinationIntent
            pushMessage is UserAbsencePushMessage -> pushMessage.destinationIntent
            else -> null
        }
    }

    /**
     * Covers ten types, including both shipping messages. DeveloperPushMessage and unknown types
     * give null, and the builders then skip setContentIntent.
     */
    private fun getContentIntent(pushMessage: Any?): PendingIntent? {
        return when {
            pushMessage is ConversationMessagePushMessage -> pushMessage.contentIntent
            pushMessage is PriceProposalPushMessage -> pushMessage.contentIntent
            pushMessage is FavouriteItemsPushMessage -> pushMessage.contentIntent
            pushMessage is GeneralPushMessage -> pushMessage.contentIntent
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.contentIntent
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.contentIntent
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.contentIntent
            pushMessage is UserAbsencePushMessage -> pushMessage.contentIntent
            pushMessage is AskForShippingPushMessage -> pushMessage.contentIntent
            pushMessage is ConfirmShippingPushMessage -> pushMessage.contentIntent
            else -> null
        }
    }

    /**
     * Only conversation, price proposal and sale order status messages carry an avatar URL.
     */
    private fun getUserAvatar(pushMessage: Any?): String? {
        return when {
            pushMessage is ConversationMessagePushMessage -> pushMessage.userAvatar
            pushMessage is PriceProposalPushMessage -> pushMessage.userAvatar
            pushMessage is FavouriteItemsPushMessage -> null
            pushMessage is GeneralPushMessage -> null
            pushMessage is ProductOfferSoldPushMessage -> null
            pushMessage is TransactionRateReminderPushMessage -> null
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.userAvatar
            pushMessage is UserAbsencePushMessage -> null
            else -> null
        }
    }

    /**
     * Returns null for favourite items, general, user absence and unknown types, which leads
     * fetchOrGetImageFromUrl to fall back to the placeholder drawable.
     */
    private fun getItemImage(pushMessage: Any?): String? {
        return when {
            pushMessage is ConversationMessagePushMessage -> pushMessage.itemImage
            pushMessage is PriceProposalPushMessage -> pushMessage.itemImage
            pushMessage is FavouriteItemsPushMessage -> null
            pushMessage is GeneralPushMessage -> null
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.itemImage
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.itemImage
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.itemImage
            pushMessage is UserAbsencePushMessage -> null
            else -> null
        }
    }

    /**
     * Covers all eleven message types handled by this service, so only null or unknown types
     * produce a null title.
     */
    private fun getTitle(pushMessage: Any?): String? {
        return when {
            pushMessage is DeveloperPushMessage -> pushMessage.title
            pushMessage is ConversationMessagePushMessage -> pushMessage.title
            pushMessage is PriceProposalPushMessage -> pushMessage.title
            pushMessage is FavouriteItemsPushMessage -> pushMessage.title
            pushMessage is GeneralPushMessage -> pushMessage.title
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.title
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.title
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.title
            pushMessage is UserAbsencePushMessage -> pushMessage.title
            pushMessage is AskForShippingPushMessage -> pushMessage.title
            pushMessage is ConfirmShippingPushMessage -> pushMessage.title
            else -> null
        }
    }

    /**
     * Covers the same eleven types as getTitle; the returned body becomes both the content text
     * and the expanded text.
     */
    private fun getBody(pushMessage: Any?): String? {
        return when {
            pushMessage is DeveloperPushMessage -> pushMessage.body
            pushMessage is ConversationMessagePushMessage -> pushMessage.body
            pushMessage is PriceProposalPushMessage -> pushMessage.body
            pushMessage is FavouriteItemsPushMessage -> pushMessage.body
            pushMessage is GeneralPushMessage -> pushMessage.body
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.body
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.body
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.body
            pushMessage is UserAbsencePushMessage -> pushMessage.body
            pushMessage is AskForShippingPushMessage -> pushMessage.body
            pushMessage is ConfirmShippingPushMessage -> pushMessage.body
            else -> null
        }
    }

    /**
     * Uses -800 when a message has no notificationId, and always for the shipping and unknown
     * types. For example, two general pushes without ids both post under -800, so the second
     * replaces the first.
     */
    private fun getNotificationId(pushMessage: Any?): Int {
        return when {
            pushMessage is DeveloperPushMessage -> pushMessage.notificationId ?: -800
            pushMessage is ConversationMessagePushMessage -> pushMessage.notificationId ?: -800
            pushMessage is PriceProposalPushMessage -> pushMessage.notificationId ?: -800
            pushMessage is FavouriteItemsPushMessage -> pushMessage.notificationId ?: -800
            pushMessage is GeneralPushMessage -> pushMessage.notificationId ?: -800
            pushMessage is ProductOfferSoldPushMessage -> pushMessage.notificationId ?: -800
            pushMessage is TransactionRateReminderPushMessage -> pushMessage.notificationId ?: -800
            pushMessage is SaleOrderStatusPushMessage -> pushMessage.notificationId ?: -800
            pushMessage is UserAbsencePushMessage -> pushMessage.notificationId ?: -800
            else -> -800
        }
    }

    /**
     * A URL that Base.isNull accepts is loaded through PicassoLoader; otherwise the placeholder
     * avatar is decoded from resources. The !! depends on Base.isNull reporting true for a null
     * url.
     */
    private fun fetchOrGetImageFromUrl(url: String?): Bitmap? {
        val result: Bitmap? = if (!Base.isNull(url)) PicassoLoader.getInstance().fetchBitmap(url!!, true) else BitmapFactory.decodeResource(resources, R.drawable.ic_avatar_placeholder)

        return result
    }

    /**
     * A null userId leaves the Person without a key, and a null username becomes an empty name.
     */
    private fun getPersonForMessagingStyle(icon: IconCompat?, userId: Long?, username: String?): Person {
        return Person.Builder()
                .setKey(userId?.toString())
                .setIcon(icon)
                .setName(username?:"")
                .build()
    }
    //endregion METHODS
}
