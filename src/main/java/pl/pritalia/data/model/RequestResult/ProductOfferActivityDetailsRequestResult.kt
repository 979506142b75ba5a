/*
 * Holds the same status fields and layout as the announcement details result, but with
 * ProductOffer in place of AnnouncementItem.
 */
package pl.pritalia.data.model.RequestResult

import pl.pritalia.data.model.OrderCharge
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.User

data class ProductOfferActivityDetailsRequestResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val productOffer: ProductOffer?,
    val displayUser: User?,
    val availableCharges: List<OrderCharge>,
    val userItems: List<ProductOffer>)
