/*
 * Serializable wrapper pairing an integer state with a _ProductDetailsResult value.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _ProductDetailsResponse (
      val state: Int,
        val result: _ProductDetailsResult
)
