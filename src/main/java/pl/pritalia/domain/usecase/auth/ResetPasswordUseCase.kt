/*
 * Sets a new password using the reset token held in LocalTokenStore, passing both password fields
 * to AuthDataSource and mapping the ApiResponse to a DomainResponse without payload.
 */
package pl.pritalia.domain.usecase.auth

import javax.inject.Inject
import pl.pritalia.data.datasource.AuthDataSource
import pl.pritalia.data.datastore.LocalTokenStore
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class ResetPasswordUseCase @Inject constructor(
    private val dataSource: AuthDataSource,
    private val localTokenStore: LocalTokenStore
) {
    /**
     * The two passwords are not compared here; both are forwarded with the token read at call
     * time.
     */
    suspend fun invoke(password: String?, passwordRepeat: String?): DomainResponse<Unit, String> =
        when (
            val response = dataSource.resetPassword(
                localTokenStore.getResetPasswordToken(),
                password,
                passwordRepeat
            )
        ) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
}
