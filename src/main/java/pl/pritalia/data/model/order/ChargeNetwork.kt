/*
 * Serializable record with id, title, price and working-day count, where only oldPrice may be
 * null.
 */
package pl.pritalia.data.model.order

import kotlinx.serialization.Serializable

@Serializable
data class ChargeNetwork(
    val id: Int,
    val title: String,
    val price: Int,
    val workingDays: Int,
    val oldPrice: Int?
)
