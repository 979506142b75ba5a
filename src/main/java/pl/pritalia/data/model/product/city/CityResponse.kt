/*
 * Serializable response wrapper that carries an integer state alongside the list of City entries
 * it returned.
 */
package pl.pritalia.data.model.product.city

import kotlinx.serialization.Serializable

@Serializable
data class CityResponse(val state: Int, val result: List<City>)
