/*
 * Carries only a user's integer id as a value that kotlinx.serialization can encode and decode.
 */
package pl.pritalia.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class UserNetwork(
    val id: Int
)
