/*
 * Copies id, username and last-login time from a login reply's result into UserUI, dropping state.
 */
@file:JvmName("LoginResponseKt")

package pl.pritalia.data.model.auth

import pl.pritalia.domain.model.auth.UserUI

fun LoginResponse.toUserUI() = UserUI(
    id = result.id,
    username = result.username,
    lastLoggedAt = result.lastLoggedAt
)
