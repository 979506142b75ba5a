/*
 * Carries the outcome of a social-media login as one immutable record that java.io serialization
 * can write and read whole.
 */
package pl.pritalia.data.model.RequestResult

import java.io.Serializable

import pl.pritalia.util.api.ErrorCode

/**
 * Only success, fromSocialMedia and needsAdditionalRequiredInformation are non-null, so readers
 * must null-check every other field.
 */
data class SocialMediaLoginResult(
	val success: Boolean,
	val code: Int?,
	val error: ErrorCode?,
	val userId: Long?,
	val fromSocialMedia: Boolean,
	val username: String?,
	val firstname: String?,
	val lastname: String?,
	val email: String?,
	val userToken: String?,
	val needsAdditionalRequiredInformation: Boolean,
	val agreeTerms: Boolean?,
	val agreeMarketing: Boolean?
) : Serializable
