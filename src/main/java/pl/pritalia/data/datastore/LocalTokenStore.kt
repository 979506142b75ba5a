/*
 * Holds two tokens in plain fields only for this instance's lifetime. Each token must be set
 * before its getter runs, and clear() resets both.
 */
package pl.pritalia.data.datastore

import javax.inject.Inject

/**
 * Keeps reset-password and account-activation tokens in memory.
 */
class LocalTokenStore @Inject constructor() {
    private var resetPasswordToken: String? = null

    fun setResetPasswordToken(token: String) {
        resetPasswordToken = token
    }

    /**
     * Throws rather than returning null if read before being set or after clear().
     */
    fun getResetPasswordToken(): String =
        resetPasswordToken ?: throw IllegalStateException("Token can't be null")

    private var activateAccountToken: String? = null

    fun setActivateAccountToken(token: String) {
        activateAccountToken = token
    }

    fun getActivateAccountToken(): String =
        activateAccountToken ?: throw IllegalStateException("Token can't be null")

    fun clear() {
        resetPasswordToken = null
        activateAccountToken = null
    }
}
