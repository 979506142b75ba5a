/*
 * Serializable payload of a required User and a nullable Profile.
 */
package pl.pritalia.data.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResult(
    val profile: Profile?,
    val user: User
)
