/*
 * Serializable record of an owner's id, username, sale and recommendation counts, and a nullable
 * avatar path.
 */
package pl.pritalia.model.common.location.announcement

import kotlinx.serialization.Serializable

@Serializable
data class OwnerNetwork(
    val id: Int,
    val username: String,
    val soldCount: Int,
    val recommendationsCount: Int,
    val avatarPath: String?
)
