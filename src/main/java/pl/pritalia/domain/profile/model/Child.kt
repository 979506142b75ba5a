/*
 * Domain child entry; id defaults to null, and only isComing is required non-null.
 */
package pl.pritalia.domain.profile.model

data class Child(
    val id: Int? = null,
    val name: String?,
    val birthDate: String?,
    val gender: Gender?,
    val isComing: Boolean,
)
