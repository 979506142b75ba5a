/*
 * Serializable login reply that pairs an integer state code with its LoginBody result.
 */
package pl.pritalia.data.model.auth

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val state: Int,
    val result: LoginBody,
)
