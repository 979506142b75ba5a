/*
 * Serializable type record holding an integer id, a name, a label and a required flag.
 */
package pl.pritalia.data.model.product.offer

import kotlinx.serialization.Serializable

@Serializable
data class Type(
    val id: Int,
    val isRequired: Boolean,
    val label: String,
    val name: String
)
