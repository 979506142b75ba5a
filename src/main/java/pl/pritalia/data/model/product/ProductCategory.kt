/*
 * Serializable product category record; aliasName, isMain and name accept null, while every other
 * field needs a non-null value.
 */
package pl.pritalia.data.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategory(
    val aliasName: String?,
    val id: Long,
    val imagePath: String,
    val isMain: Boolean?,
    val level: Int,
    val name: String?,
    val parentId: Long,
    val showAllButton: Boolean
)
