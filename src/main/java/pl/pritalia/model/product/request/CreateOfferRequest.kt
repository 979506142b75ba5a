/*
 * Serializable request body for creating an offer, with shipping nested as a DeliveryRequest;
 * cityId defaults to null when omitted.
 */
package pl.pritalia.model.product.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateOfferRequest(
    val name: String,
    val description: String,
    val price: Int,
    val provinceId: Int,
    val cityId: Int? = null,
    val attributes: Map<Int, List<Int>>,
    val shipping: DeliveryRequest,
)
