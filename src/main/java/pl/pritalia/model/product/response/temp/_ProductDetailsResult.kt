/*
 * Serializable wrapper holding one product offer under the key productOffer.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _ProductDetailsResult(
    val productOffer: _ProductDetails,
)
