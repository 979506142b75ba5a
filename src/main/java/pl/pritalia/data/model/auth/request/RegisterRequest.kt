/*
 * Serializable registration payload with nullable account fields and two required consent flags.
 */
package pl.pritalia.data.model.auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The password field is serialized under the key plainPassword[first].
 */
@Serializable
data class RegisterRequest(
    val email: String?,
    val username: String?,
    @SerialName("plainPassword[first]") val plainPasswordFirst: String?,
    val agreeTerms: Boolean,
    val agreeMarketing: Boolean
) {
}
