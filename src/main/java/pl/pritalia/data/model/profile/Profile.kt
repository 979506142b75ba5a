/*
 * Holds one serializable profile record in which only id, createdAt, updatedAt and username are
 * non-null.
 */
package pl.pritalia.data.model.profile

import kotlinx.serialization.Serializable

/**
 * No property has a default, so the generated serializer normally requires every field when
 * decoding.
 */
@Serializable
data class Profile(
    val id: Long,
    val about: String?,
    val address: String?,
    val avatarPath: String?,
    val bankAccount: String?,
    val createdAt: String,
    val firstName: String?,
    val gender: Int?,
    val lastName: String?,
    val phone: String?,
    val updatedAt: String,
    val username: String,
)
