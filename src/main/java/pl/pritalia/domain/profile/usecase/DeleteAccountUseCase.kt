/*
 * Requests account deletion through the profile data source and turns the API result into a domain
 * response. On failure, the error code and message are passed through unchanged.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject
import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class DeleteAccountUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val sessionManager: SessionManager
) {
    suspend operator fun invoke(): DomainResponse<Unit, String> {
        return when (val response = dataSource.deleteAccount()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // This line runs only on success, so a failed deletion leaves the stored auth
                // token as it was.
                sessionManager.saveAuthToken(null)
                return DomainResponse.Success(response.data)
            }
        }
    }
}
