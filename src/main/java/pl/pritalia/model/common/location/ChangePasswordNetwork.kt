/*
 * Pairs the old and new password in one kotlinx-serializable object.
 */
package pl.pritalia.model.common.location

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordNetwork(
    val oldPassword: String,
    val newPassword: String
)
