/*
 * Immutable holder for a login screen's starting values: a flag for arriving after registration,
 * plus optional email and password.
 */
package pl.pritalia.activity.login

data class LoginViewModelArgs(
    val afterRegister: Boolean,
    val email: String?,
    val password: String?
)
