/*
 * Holds a user's profile details and a list of children in one serializable data class.
 */
package pl.pritalia.model.profile

import kotlinx.serialization.Serializable

/**
 * Only username and email have defaults, so with default kotlinx.serialization settings every
 * other field, children included, must be present when decoding.
 */
@Serializable
data class ProfileNetwork(
    val username: String? = null,
    val email: String? = null,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val agreeMarketing: Boolean,
    val bankAccount: String?,
    val about: String?,
    val address: String?,
    val street: String?,
    val province: Int?,
    val city: Int?,
    val postCode: String?,
    val children: List<ChildNetwork>

)
