/*
 * Serializable offer service flag with a nullable charge, an enabled state, string timestamps and
 * its nested ServiceFlagX definition.
 */
package pl.pritalia.data.model.product.offer.flags

import kotlinx.serialization.Serializable
import pl.pritalia.data.model.product.offer.Charge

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
