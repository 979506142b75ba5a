/*
 * Immutable user value: id, username, sales and recommendation counts, and an optional avatar
 * path.
 */
package pl.pritalia.domain.common.model

data class Owner(
    val id: Int,
    val username: String,
    val soldCount: Int,
    val recommendationsCount: Int,
    val avatarPath: String?,
)
