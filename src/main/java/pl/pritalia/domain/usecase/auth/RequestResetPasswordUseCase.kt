/*
 * Asks the backend, through AuthDataSource, to start a password reset for the given email, mapping
 * Error to Failure with its code and message and Success to Success(Unit).
 */
package pl.pritalia.domain.usecase.auth

import javax.inject.Inject
import pl.pritalia.data.datasource.AuthDataSource
import pl.pritalia.data.datastore.LocalTokenStore
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class RequestResetPasswordUseCase @Inject constructor(
    private val dataSource: AuthDataSource,
    private val localTokenStore: LocalTokenStore
) {
    /**
     * The email is passed as given, null included.
     */
    suspend fun invoke(email: String?): DomainResponse<Unit, String> =
        when (val response = dataSource.requestResetPassword(email)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
}
