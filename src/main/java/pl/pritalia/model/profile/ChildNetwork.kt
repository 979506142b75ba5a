/*
 * Serializable child record; every field may be null except the isComing flag.
 */
package pl.pritalia.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class ChildNetwork(
    val id: Int?,
    val name: String?,
    val birthDate: String?,
    val gender: GenderNetwork?,
    val isComing: Boolean
)
