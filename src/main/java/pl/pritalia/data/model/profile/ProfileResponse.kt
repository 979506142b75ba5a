/*
 * Serializable envelope pairing an integer state code with a ProfileResult payload.
 */
package pl.pritalia.data.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse (
    val state: Int,
    val result: ProfileResult
)
