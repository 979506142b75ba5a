/*
 * Serializable wrapper carrying an integer state alongside a list of Province entries.
 */
package pl.pritalia.data.model.product.province

import kotlinx.serialization.Serializable

@Serializable
data class ProvinceResponse (
    val state: Int,
    val result: List<Province>
)
