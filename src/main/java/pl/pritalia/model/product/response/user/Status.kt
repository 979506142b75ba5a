/*
 * Serializable data holder pairing an integer id with a text label, compared by value.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val id: Int,
    val label: String
)
