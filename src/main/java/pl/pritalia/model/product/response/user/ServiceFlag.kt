/*
 * Serializable service-flag entry: enabled state, expiry, an optional Charge and its nested
 * ServiceFlagX definition, with timestamps kept as raw strings.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class ServiceFlag(
    val id: Int,
    val charge: Charge?,
    val createdAt: String,
    val expireAt: String,
    val isEnabled: Boolean,
    val serviceFlag: ServiceFlagX,
    val updatedAt: String
)
