/*
 * Logs the user out through ProfileDataSource, then clears the stored auth token in
 * SessionManager. The result becomes DomainResponse.Success(Unit) or a Failure that carries the
 * data-layer code and message.
 */
package pl.pritalia.domain.usecase.profile

import javax.inject.Inject
import pl.pritalia.data.datasource.ProfileDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse

class LogOutUseCase @Inject constructor(
        private val dataSource: ProfileDataSource,
        private val sessionManager: SessionManager,
) {

    suspend operator fun invoke(): DomainResponse<Unit, String> {
        return when (val result = dataSource.logOut()) {
            is ApiResponse.Success -> {
                // The token is cleared only after the server confirms the logout. If the call
                // fails, the saved session is left unchanged, so the app stays authenticated.
                sessionManager.saveAuthToken(null)
                DomainResponse.Success(Unit)
            }

            is ApiResponse.Error -> {
                DomainResponse.Failure(result.code, result.error)
            }
        }
    }
}
