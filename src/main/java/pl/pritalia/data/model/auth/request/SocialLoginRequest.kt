/*
 * Serializable social-login request body carrying optional profile fields and consent flags.
 */
package pl.pritalia.data.model.auth.request

import kotlinx.serialization.Serializable

/**
 * Every field is nullable; agreeTerms alone defaults to true when the caller omits it.
 */
@Serializable
data class SocialLoginRequest(
    val email: String?,
    val usernameProposal: String?,
    val firstName: String?,
    val lastName: String?,
    val agreeTerms: Boolean? = true,
    val agreeMarketing: Boolean?
)
