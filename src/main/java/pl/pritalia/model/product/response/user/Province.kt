/*
 * Serializable province record; createdAt and updatedAt stay unparsed plain strings.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class Province(
    val createdAt: String,
    val id: Long,
    val name: String,
    val updatedAt: String
)
