package pl.pritalia.data.model.auth.request

import kotlinx.serialization.Serializable

/**
 * email, password and pushToken may be null; every other field must be supplied.
 */
@Serializable
data class LoginRequest(
    val email: String?,
    val deviceManufacturer: String,
    val deviceModel: String,
    val password: String?,
    val pushToken: String?,
    val systemName: String,
)
