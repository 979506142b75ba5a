/*
 * Holds one charge belonging to a product offer, as a data class that kotlinx.serialization can
 * encode and decode.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present, even the nullable
 * isAdvised.
 */
@Serializable
data class Charge(
    val createdAt: String,
    val id: Int,
    val inPercent: Boolean,
    val isAdvised: Boolean?,
    val minValue: Int,
    val name: String,
    val promotionalPrice: Int,
    val type: Type,
    val updatedAt: String,
    val value: Int,
    val workingDays: Int
)
