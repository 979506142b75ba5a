/*
 * Sealed set of register-screen events; its one case asks to navigate to login, optionally
 * carrying email and password.
 */
package pl.pritalia.activity.register

sealed class RegisterViewEvent {
    data class NavigateLogin(
        val afterRegister: Boolean,
        val email: String?,
        val password: String?
    ) : RegisterViewEvent()
}
