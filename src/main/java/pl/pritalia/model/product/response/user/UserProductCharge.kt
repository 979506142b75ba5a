/*
 * Serializable record pairing a charge with a nullable user, a status, an integer value and string
 * timestamps.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class UserProductCharge(
    val id: Int,
    val user: ChargeUser?,
    val charge: Charge,
    val createdAt: String,
    val status: Status,
    val updatedAt: String,
    val value: Int
)
