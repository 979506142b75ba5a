/*
 * Serializable wrapper that holds exactly one UserNetwork under the key user.
 */
package pl.pritalia.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class AccountDetailsNetwork(
    val user: UserNetwork
)
