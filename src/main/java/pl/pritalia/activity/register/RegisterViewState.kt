/*
 * Immutable register-screen state whose nullable error code defaults to null when no error is set.
 */
package pl.pritalia.activity.register

data class RegisterViewState(
    val error: Int? = null
)
