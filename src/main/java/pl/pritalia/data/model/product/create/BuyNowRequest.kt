/*
 * Serializable payload with a single nullable parcel locker code field.
 */
package pl.pritalia.data.model.product.create

import kotlinx.serialization.Serializable

@Serializable
data class BuyNowRequest(
    val parcelLockerCode: String?,
)
