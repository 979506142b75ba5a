/*
 * Profile values for display: only the ids and the username are non-null, and the sold and
 * recommendation counts default to zero.
 */
package pl.pritalia.domain.model.profile

data class ProfileUI(
    val id: Long,
    val userId: Long,
    val avatarPath: String?,
    val firstName: String?,
    val lastName: String?,
    val username: String,
    val phone: String?,
    val address: String?,
    val about: String?,
    val bankAccount: String?,
    val gender: Int?,
    val soldCount: Int = 0,
    val recommendationsCount: Int = 0
)
