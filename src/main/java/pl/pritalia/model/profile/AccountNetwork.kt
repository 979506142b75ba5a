/*
 * Serializable envelope that pairs an integer state with the account details in result.
 */
package pl.pritalia.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class AccountNetwork (
    val state: Int,
    val result: AccountDetailsNetwork
)
