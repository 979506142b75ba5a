/*
 * Serializable body of five profile fields, each a required non-null string.
 */
package pl.pritalia.data.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(
    val gender: String,
    val address: String,
    val phone: String,
    val bankAccount: String,
    val about: String
)
