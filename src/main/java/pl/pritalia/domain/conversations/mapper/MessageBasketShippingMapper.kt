/*
 * Converts a network basket-shipping response into the domain MessageBasketShipping. Plain fields
 * copy straight across, each item goes through mapItem in list order, and the status enum is
 * translated case by case. The mapper holds no fields, so one injected instance can serve any
 * number of calls.
 */
package pl.pritalia.domain.conversations.mapper

import javax.inject.Inject
import pl.pritalia.domain.conversations.model.MessageBasketItem
import pl.pritalia.domain.conversations.model.MessageBasketShipping
import pl.pritalia.model.conversations.response.MessageBasketItemNetwork
import pl.pritalia.model.conversations.response.MessageBasketShippingNetwork

class MessageBasketShippingMapper @Inject constructor() {

    /**
     * An empty items list gives an empty domain list, since items are neither filtered nor
     * reordered.
     */
    fun map(shippingNetwork: MessageBasketShippingNetwork): MessageBasketShipping {
        return MessageBasketShipping(
            id = shippingNetwork.id,
            title = shippingNetwork.title,
            items = shippingNetwork.items.map(::mapItem),
            shippingStatus = mapShippingStatus(shippingNetwork.shippingStatus),
            isSent = shippingNetwork.isSent
        )
    }

    private fun mapItem(item: MessageBasketItemNetwork): MessageBasketItem {
        return MessageBasketItem(
            id = item.id,
            name = item.name,
            imagePath = item.imagePath,
            shippingName = item.shippingName,
            commissionValue = item.commissionValue
        )
    }

    private fun mapShippingStatus(shippingStatus: MessageBasketShippingNetwork.ShippingStatusNetwork): MessageBasketShipping.ShippingStatus {
        // This when lists every network status by name with no else branch, so a new network value
        // without a domain match stops compilation instead of failing at run time.
        return when (shippingStatus) {
            MessageBasketShippingNetwork.ShippingStatusNetwork.ready -> MessageBasketShipping.ShippingStatus.ready
            MessageBasketShippingNetwork.ShippingStatusNetwork.pending -> MessageBasketShipping.ShippingStatus.pending
            MessageBasketShippingNetwork.ShippingStatusNetwork.required -> MessageBasketShipping.ShippingStatus.required
            MessageBasketShippingNetwork.ShippingStatusNetwork.canceled -> MessageBasketShipping.ShippingStatus.canceled
        }
    }
}
