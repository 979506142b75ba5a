/*
 * Fetches the account details from the network, stores the user id in SessionManager and returns
 * that id. On an error the session is left as it was.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject
import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class GetLoggedUserIdUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val sessionManager: SessionManager
) {

    suspend operator fun invoke(): DomainResponse<Int, String> {
        return when (val response = dataSource.getAccountDetailsNetwork()) {
            is ApiResponse.Error -> {
                DomainResponse.Failure(response.code, response.error)
            }
            is ApiResponse.Success -> {
                val data = response.data
                // The session is updated before the success is returned. It stores the id widened
                // to Long, while the caller gets the Int.
                sessionManager.updateLoggedUserId(data.result.user.id.toLong())
                DomainResponse.Success(data.result.user.id)
            }
        }
    }
}
