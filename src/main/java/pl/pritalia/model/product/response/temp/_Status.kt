/*
 * Serializable status with a non-null id, label and name, all three required when decoding.
 */
package pl.pritalia.model.product.response.temp

import kotlinx.serialization.Serializable

@Serializable
data class _Status(
    val id: Long,
    val label: String,
    val name: String,
)
