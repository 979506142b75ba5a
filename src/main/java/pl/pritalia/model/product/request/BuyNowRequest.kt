/*
 * Serializable request body for buying a product now, holding only a parcel locker code that may
 * be null.
 */
package pl.pritalia.model.product.request

import kotlinx.serialization.Serializable

@Serializable
data class BuyNowRequest(
    val parcelLockerCode: String?,
)
