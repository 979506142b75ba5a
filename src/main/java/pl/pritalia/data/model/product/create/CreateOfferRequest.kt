/*
 * Serializable payload for creating an offer, with integer price and location ids, attribute id
 * lists keyed by integer, and a nested delivery request.
 */
package pl.pritalia.data.model.product.create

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
    val productCategoryId: Int
)
