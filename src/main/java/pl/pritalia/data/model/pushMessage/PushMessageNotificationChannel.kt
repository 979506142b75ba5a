/*
 * Creates an Android notification channel for a push message type, returning null below API 26.
 * The type-based get picks an importance and a localized title, derives the channel id from that
 * title, and enables vibration and lights. The message-based get delegates only for a
 * BasePushMessage with a non-null pushType and casts the Any? result back. Types sharing a title,
 * such as the three price proposal types, get the same channel id.
 */
package pl.pritalia.data.model.pushMessage

import android.app.NotificationChannel
import android.os.Build

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.constants.PushMessageType

object PushMessageNotificationChannel {

  operator fun get(pushType: PushMessageType): Any? {
    // NotificationChannel exists only from API 26, so earlier versions receive null instead of a
    // channel.
    if (Build.VERSION.SDK_INT < 26) {
      return null
    }
    // Declared without a value and assigned in an exhaustive when, so a new PushMessageType value
    // that is not listed here fails to compile.
    val importance: Int
    when (pushType) {
      PushMessageType.CONVERSATION_MESSAGE, PushMessageType.GENERAL, PushMessageType.DEVELOPER, PushMessageType.FAVOURITE_ANNOUNCEMENTS_CHANGES, PushMessageType.FAVOURITE_PRODUCTS_CHANGES, PushMessageType.USERS_ABSENCE -> {
        importance = if (Build.VERSION.SDK_INT >= 24) {
          // 3 and 4 match NotificationManager.IMPORTANCE_DEFAULT and IMPORTANCE_HIGH, so the
          // transaction and shipping types below rank above chat and general messages.
          3
        } else {
          0
        }
      }
      PushMessageType.PRICE_PROPOSAL_REJECTED, PushMessageType.PRICE_PROPOSAL_ACCEPTED, PushMessageType.PRICE_PROPOSAL_CREATED, PushMessageType.SALE_ORDER_STATUS_UPDATE, PushMessageType.PRODUCT_OFFER_SOLD, PushMessageType.TRANSACTION_RATING_REMINDER, PushMessageType.ASK_FOR_SHIPPING, PushMessageType.CONFIRM_SHIPPING -> {
        importance = if (Build.VERSION.SDK_INT >= 24) {
          4
        } else {
          1
        }
      }
    }
    val channelTitle = when(pushType) {
      PushMessageType.CONVERSATION_MESSAGE -> App.applicationContext().getString(R.string.notification_channel_name_conversation_message)
      PushMessageType.PRICE_PROPOSAL_REJECTED, PushMessageType.PRICE_PROPOSAL_ACCEPTED, PushMessageType.PRICE_PROPOSAL_CREATED -> App.applicationContext().getString(R.string.notification_channel_name_favourite_product_offer_price_proposal)
      PushMessageType.GENERAL, PushMessageType.DEVELOPER, PushMessageType.USERS_ABSENCE -> App.applicationContext().getString(R.string.notification_channel_name_general)
      PushMessageType.FAVOURITE_ANNOUNCEMENTS_CHANGES -> App.applicationContext().getString(R.string.notification_channel_name_favourite_announcement_changes)
      PushMessageType.FAVOURITE_PRODUCTS_CHANGES -> App.applicationContext().getString(R.string.notification_channel_name_favourite_product_offer_changes)
      PushMessageType.SALE_ORDER_STATUS_UPDATE -> App.applicationContext().getString(R.string.notification_channel_name_sale_order_status)
      PushMessageType.PRODUCT_OFFER_SOLD -> App.applicationContext().getString(R.string.notification_channel_name_product_offer_sale)
      PushMessageType.TRANSACTION_RATING_REMINDER -> App.applicationContext().getString(R.string.notification_channel_name_transaction_rate_reminder)
      PushMessageType.ASK_FOR_SHIPPING -> App.applicationContext().getString(R.string.notification_channel_name_ask_for_shipping)
      PushMessageType.CONFIRM_SHIPPING -> App.applicationContext().getString(R.string.notification_channel_name_shipping_confirmed)
    }
    // The id is the title with spaces turned to underscores and lowercased in the app's Polish
    // locale, e.g. a title "Order Status" gives "order_status", so the id follows the translated
    // title.
    val channel = NotificationChannel(
      channelTitle.replace(" ", "_").lowercase(App.polishLocale),
      channelTitle,
      importance
    )
    channel.enableVibration(true)
    channel.enableLights(true)
    channel.lightColor = App.Companion.Defaults.Colors.primary
    // 0 is Notification.VISIBILITY_PRIVATE, so the lock screen hides the notification's content.
    channel.lockscreenVisibility = 0
    return channel
  }

  /**
   * Returns null for any other object, a null pushType, or API below 26.
   */
  operator fun get(pushMessage: Any?): NotificationChannel? {
    return if (pushMessage is BasePushMessage) {
      (if (Build.VERSION.SDK_INT >= 26) pushMessage.pushType?.let { get(it) } else null) as? NotificationChannel
    } else null
  }

}
