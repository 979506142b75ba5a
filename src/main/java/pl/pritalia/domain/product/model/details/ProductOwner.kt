/*
 * Holds a product owner's id, username, two counters and avatar path.
 */
package pl.pritalia.domain.product.model.details

data class ProductOwner(
    val id: Int,
    val username: String,
    val soldCount: Int,
    val recommendationsCount: Int,
    val avatarPath: String
)
