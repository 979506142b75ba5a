/*
 * Serializable data holder of an id, label, name and a required flag.
 */
package pl.pritalia.model.product.response.user

import kotlinx.serialization.Serializable

@Serializable
data class Type(
    val id: Int,
    val isRequired: Boolean,
    val label: String,
    val name: String
)
