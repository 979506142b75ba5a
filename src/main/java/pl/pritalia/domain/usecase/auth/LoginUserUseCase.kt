/*
 * Logs a user in through AuthDataSource. On success it saves the returned user token in
 * SessionManager and maps the response data to a UserUI; otherwise it returns a Failure with the
 * code and error.
 */
package pl.pritalia.domain.usecase.auth

import javax.inject.Inject
import pl.pritalia.data.datasource.AuthDataSource
import pl.pritalia.data.model.auth.toUserUI
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.auth.UserUI

class LoginUserUseCase @Inject constructor(
    private val authDataSource: AuthDataSource,
    private val sessionManager: SessionManager
) {
    suspend fun invoke(email: String?, password: String?): DomainResponse<UserUI, String> =
        when (val response = authDataSource.loginUser(email, password)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // Saving comes before returning, so a caller reacting to Success already finds the
                // token stored.
                val data = response.data
                // persist auth token
                sessionManager.saveAuthToken(data.result.userToken)
                DomainResponse.Success(data.toUserUI())
            }
        }
}
