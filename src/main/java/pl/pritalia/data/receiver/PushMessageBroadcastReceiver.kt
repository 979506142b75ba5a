/*
 * Turns push-related broadcasts into typed callbacks. onReceive switches on the intent action,
 * pulls the serialized push message from the PUSH_MESSAGE extra, casts it to the type that action
 * expects and hands it to a matching protected hook. Every hook is empty here, so a subclass
 * overrides only the ones it cares about. pushMessageIntentFilter lists the same seven actions
 * that onReceive handles, so a receiver registered with it is offered only those actions.
 */
package pl.pritalia.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import pl.pritalia.data.constants.BroadcastAction
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.pushMessage.ConversationMessagePushMessage
import pl.pritalia.data.model.pushMessage.FavouriteItemsPushMessage
import pl.pritalia.data.model.pushMessage.PriceProposalPushMessage
import pl.pritalia.data.model.pushMessage.ProductOfferSoldPushMessage
import pl.pritalia.data.model.pushMessage.SaleOrderStatusPushMessage

/**
 * Open, with no state of its own, so subclasses can be created freely and registered wherever they
 * need to react to pushes.
 */
open class PushMessageBroadcastReceiver() : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // A null or unrecognised action falls through to the empty else branch, so stray
        // broadcasts are ignored without error.
        when (intent.action) {
            // The token is forwarded even when the PUSH_TOKEN extra is missing, in which case the
            // hook receives null.
            BroadcastAction.FCM_TOKEN_GENERATED -> onFCMTokenGenerated(intent.getStringExtra(Extras.PUSH_TOKEN))
            BroadcastAction.FCM_PUSH_CONVERSATION_MESSAGE -> {
                (intent.getSerializableExtra(Extras.PUSH_MESSAGE) as? ConversationMessagePushMessage)?.let {
                    onConversationMessage(
                        it
                    )
                }
            }
            BroadcastAction.FCM_PUSH_PRICE_PROPOSAL_MESSAGE -> {
                (intent.getSerializableExtra(Extras.PUSH_MESSAGE) as? PriceProposalPushMessage)?.let {
                    onPriceProposalMessage(
                        it
                    )
                }
            }
            // This action and the next both carry a FavouriteItemsPushMessage; only the action
            // decides whether the products hook or the announcements hook runs.
            BroadcastAction.FCM_PUSH_FAVOURITE_PRODUCTS_CHANGED -> {
                (intent.getSerializableExtra(Extras.PUSH_MESSAGE) as? FavouriteItemsPushMessage)?.let {
                    onFavouriteProductsChanged(
                        it
                    )
                }
            }
            BroadcastAction.FCM_PUSH_FAVOURITE_ANNOUNCEMENTS_CHANGED -> {
                (intent.getSerializableExtra(Extras.PUSH_MESSAGE) as? FavouriteItemsPushMessage)?.let {
                    onFavouriteAnnouncementsChanged(
                        it
                    )
                }
            }
            BroadcastAction.FCM_PUSH_SALE_ORDER_STATUS -> {
                (intent.getSerializableExtra(Extras.PUSH_MESSAGE) as? SaleOrderStatusPushMessage)?.let {
                    onSaleOrderPaymentStatus(
                        it
                    )
                }
            }
            BroadcastAction.FCM_PUSH_PRODUCT_OFFER_SOLD -> {
                (intent.getSerializableExtra(Extras.PUSH_MESSAGE) as? ProductOfferSoldPushMessage)?.let {
                    onProductOfferSold(
                        it
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Default hooks do nothing, so a subclass that overrides none of them receives the broadcasts
     * without any effect.
     */
    protected open fun onFCMTokenGenerated(token: String?) {}

    protected open fun onProductOfferSold(pushMessage: ProductOfferSoldPushMessage) {}

    protected open fun onSaleOrderPaymentStatus(pushMessage: SaleOrderStatusPushMessage) {}

    protected open fun onPriceProposalMessage(pushMessage: PriceProposalPushMessage) {}

    protected open fun onFavouriteAnnouncementsChanged(pushMessage: FavouriteItemsPushMessage) {}

    protected open fun onFavouriteProductsChanged(pushMessage: FavouriteItemsPushMessage) {}

    protected open fun onConversationMessage(pushMessage: ConversationMessagePushMessage) {}

    /**
     * Built lazily, once per receiver instance, on first access; adding a new branch to onReceive
     * also needs its action added here, or the filter will not pass it through.
     */
    val pushMessageIntentFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction(BroadcastAction.FCM_TOKEN_GENERATED)
            addAction(BroadcastAction.FCM_PUSH_PRICE_PROPOSAL_MESSAGE)
            addAction(BroadcastAction.FCM_PUSH_FAVOURITE_ANNOUNCEMENTS_CHANGED)
            addAction(BroadcastAction.FCM_PUSH_FAVOURITE_PRODUCTS_CHANGED)
            addAction(BroadcastAction.FCM_PUSH_CONVERSATION_MESSAGE)
            addAction(BroadcastAction.FCM_PUSH_SALE_ORDER_STATUS)
            addAction(BroadcastAction.FCM_PUSH_PRODUCT_OFFER_SOLD)
        }
    }
}
