/*
 * Immutable user record: numeric id, username and last-login time as text.
 */
package pl.pritalia.domain.model.auth

data class UserUI(
    val id: Int,
    val username: String,
    val lastLoggedAt: String,
)
