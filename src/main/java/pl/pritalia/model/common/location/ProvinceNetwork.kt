/*
 * Serializable province record with id, name, and string creation and update timestamps.
 */
package pl.pritalia.model.common.location

import kotlinx.serialization.Serializable

@Serializable
data class ProvinceNetwork(
	val createdAt: String,
	val id: Int,
	val name: String,
	val updatedAt: String
)
