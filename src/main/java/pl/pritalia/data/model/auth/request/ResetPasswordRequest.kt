/*
 * Serializable password-reset payload with a required token and nullable password pair.
 */
package pl.pritalia.data.model.auth.request

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val resetRequestToken: String,
    val password: String?,
    val passwordRepeat: String?
)
