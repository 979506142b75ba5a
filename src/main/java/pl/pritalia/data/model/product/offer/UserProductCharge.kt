/*
 * Serializable record that pairs a charge with an optional user, its status, an integer value and
 * timestamps kept as strings.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class UserProductCharge(
    val id: Int,
    val user: ChargeUser?,
    val charge: Charge,
    val createdAt: String,
    val status: Status,
    val updatedAt: String,
    val value: Int,
)
