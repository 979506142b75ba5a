/*
 * Category record for display; aliasName and name may be null, parentId may not.
 */
package pl.pritalia.domain.model.product

data class CategoryUI(
    val aliasName: String?,
    val id: Long,
    val imagePath: String,
    val name: String?,
    val parentId: Long
)
