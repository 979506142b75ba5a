/*
 * Converts a Firebase RemoteMessage into one of the push message model objects, or null. The data
 * map becomes a JSON object. Without a message field, only a developer message built from the data
 * or notification title and body is accepted. With one, the field is Base64-decoded into UTF-8
 * JSON whose type picks the model class, and the notification title and body are passed as
 * fallbacks. Each stage is logged through the app instance, and any exception is logged and turned
 * into null.
 */
package pl.pritalia.data.model.pushMessage

import android.content.Context
import android.util.Base64
import android.util.Log

import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONObject

import pl.pritalia.App
import pl.pritalia.data.constants.PushMessageType
import pl.pritalia.util.SecretKeyProvider.API.Fields

object PushMessage {

    const val TAG = "PushMessageContentTAG"

    // ------------------------------------------------------------------------
    fun get(context: Context, remoteMessage: RemoteMessage): Any? {
        try {

            val messageJsonObject = JSONObject(remoteMessage.data as Map<String?, String?>)
            App.getInstance()?.logEvent(EventType.PUSH_MESSAGE, javaClass, "[$TAG] messageJsonObject -> $messageJsonObject ")

            // This is the path for messages whose data map carries no encoded payload.
            if (!messageJsonObject.has(Fields.message())) {
                if (remoteMessage.data.containsKey(Fields.type())) {

                    // Only DEVELOPER is accepted here. The data map's title and body take priority
                    // over the notification's. For example, with no data title but a notification
                    // title, the notification title is used.
                    return if (PushMessageType.get(remoteMessage.data[Fields.type()]).value.equals(PushMessageType.DEVELOPER.value, ignoreCase = true)) {
                        DeveloperPushMessage(
                                context,
                                remoteMessage.data[Fields.title()] ?: remoteMessage.notification?.title,
                                remoteMessage.data[Fields.body()] ?: remoteMessage.notification?.body
                        )
                    } else {
                        // Any other type on the unencoded path is logged and dropped.
                        App.getInstance()?.logEvent(EventType.PUSH_MESSAGE, javaClass, "[$TAG] remoteMessage field ${Fields.type()} does not contains correct value ! ")
                        null
                    }

                } else {
                    App.getInstance()?.logEvent(EventType.PUSH_MESSAGE, javaClass, "[$TAG] remoteMessage does not contain field -> ${Fields.type()} ")
                    return null
                }
            } else {
                val messageBase64 = Jason.getString(messageJsonObject, Fields.message())
                // the payload is Base64 without padding and line breaks
                val decodedMessage = Base64.decode(messageBase64?.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)

                App.getInstance()?.logEvent(EventType.PUSH_MESSAGE, javaClass, "[$TAG] messageBase64 -> $messageBase64 / decodedMessage -> $decodedMessage")

                // The decoded bytes are read as UTF-8 text and parsed as JSON; a parse failure
                // jumps to the catch below.
                decodedMessage?.let {
                    val decodedJsonObject = JSONObject(String(it, Charsets.UTF_8))

                    App.getInstance()?.logEvent(EventType.PUSH_MESSAGE, javaClass, "[$TAG] decodedJsonObject -> ${decodedJsonObject.toString(4)}")

                    // ------------------------------------------------------------------------

                    val type = PushMessageType.get(Jason.getString(decodedJsonObject, Fields.type()))

                    // ------------------------------------------------------------------------

                    val result = when (type) {

                        PushMessageType.ASK_FOR_SHIPPING -> {
                            AskForShippingPushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        PushMessageType.CONFIRM_SHIPPING -> {
                            ConfirmShippingPushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        // All three proposal states share one class. It reads the status from the
                        // payload itself.
                        PushMessageType.PRICE_PROPOSAL_CREATED,
                        PushMessageType.PRICE_PROPOSAL_REJECTED,
                        PushMessageType.PRICE_PROPOSAL_ACCEPTED -> {
                            PriceProposalPushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        PushMessageType.USERS_ABSENCE -> {
                            UserAbsencePushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        PushMessageType.GENERAL -> {
                            GeneralPushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        PushMessageType.SALE_ORDER_STATUS_UPDATE -> {
                            SaleOrderStatusPushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        PushMessageType.TRANSACTION_RATING_REMINDER -> {
                            TransactionRateReminderPushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        PushMessageType.CONVERSATION_MESSAGE -> {
                            ConversationMessagePushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        // The developer type is only honoured on the unencoded path above, so
                        // inside an encoded payload it yields null.
                        PushMessageType.DEVELOPER -> null
                        PushMessageType.PRODUCT_OFFER_SOLD -> {
                            ProductOfferSoldPushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    decodedJsonObject
                            )
                        }
                        // FavouriteItemsPushMessage is the only constructor here that also
                        // receives the type, because two types map to it.
                        PushMessageType.FAVOURITE_PRODUCTS_CHANGES,
                        PushMessageType.FAVOURITE_ANNOUNCEMENTS_CHANGES -> {
                            FavouriteItemsPushMessage(
                                    context,
                                    remoteMessage.notification?.title,
                                    remoteMessage.notification?.body,
                                    type,
                                    decodedJsonObject
                            )
                        }

                    }

                    // The result is written with its class name and its toString output.
                    Log.d(
                            TAG,
                            "[$TAG] fallBackTitle -> ${remoteMessage.notification?.title} / fallBackBody -> ${remoteMessage.notification?.body} / result.type -> ${result?.javaClass?.simpleName} / result.content -> $result"
                    )

                    return result

                }

                // This is reached only when decodedMessage is null.
                return null

            }

        } catch (exception: Exception) {
            // Failures from the JSON parsing, Base64 decoding or any model constructor land here.
            // Only the exception message is logged, and control falls through to return null.
            App.getInstance()?.logEvent(EventType.PUSH_MESSAGE, javaClass, "[$TAG] Exception -> ${exception.message}")
        }

        return null
    }

}
