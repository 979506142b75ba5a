/*
 * Serializable category record; parentId is null when absent from input.
 */
package pl.pritalia.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class SimpleCategoryNetwork(
    val id: Int,
    val name: String,
    val parentId: Int? = null
)
