/*
 * Serializable city record nesting a Province; timestamps stay unparsed strings.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id: Long,
    val createdAt: String,
    val name: String,
    val province: Province,
    val updatedAt: String
)
