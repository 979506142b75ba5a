/*
 * Login screen state whose defaults are empty credentials, no loading and a null error code.
 */
package pl.pritalia.activity.login

data class LoginViewState(
    val afterRegister: Boolean = false,
    val email: String? = "",
    val password: String? = "",
    val isLoading: Boolean = false,
    val error: Int? = null
)
