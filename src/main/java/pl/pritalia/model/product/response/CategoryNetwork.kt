/*
 * Serializable category record with main and show-all flags; image path and alias are nullable,
 * while parentId is a non-null Int.
 */
package pl.pritalia.model.product.response

import kotlinx.serialization.Serializable

@Serializable
data class CategoryNetwork(
    val id: Int,
    val name: String,
    val imagePath: String?,
    val aliasName: String?,
    val isMain: Boolean,
    val showAllButton: Boolean,
    val parentId:Int
)
