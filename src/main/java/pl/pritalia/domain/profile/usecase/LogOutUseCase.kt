/*
 * Logs the user out on the server and, only if that succeeds, clears the locally stored auth
 * token.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject

import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class LogOutUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val sessionManager: SessionManager
) {
    suspend operator fun invoke(): DomainResponse<Unit, String> {
        return when (val response = dataSource.logOut()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // Cleared only on success, so a failed logout leaves the session token in place.
                sessionManager.saveAuthToken(null)
                DomainResponse.Success(Unit)
            }
        }
    }
}
