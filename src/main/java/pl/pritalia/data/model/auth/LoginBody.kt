/*
 * Models a login session record that kotlinx.serialization encodes and decodes.
 */
package pl.pritalia.data.model.auth

import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so decoding fails if any field is absent.
 */
@Serializable
data class LoginBody(
	val deviceManufacturer: String,
	val deviceModel: String,
	val id: Int,
	val lastLoggedAt: String,
	val userToken: String,
	val username: String,
	val validUntil: String
)
