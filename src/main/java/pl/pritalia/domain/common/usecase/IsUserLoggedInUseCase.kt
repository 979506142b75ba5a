/*
 * Reports the user as logged in whenever SessionManager holds an auth token, that is, when
 * fetchAuthToken returns non-null.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.util.SessionManager

class IsUserLoggedInUseCase @Inject constructor(
    private val sessionManager: SessionManager,
) {
    operator fun invoke(): Boolean {
        return sessionManager.fetchAuthToken() != null
    }
}
