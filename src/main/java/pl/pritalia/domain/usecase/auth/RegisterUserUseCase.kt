/*
 * Registers a new account through AuthDataSource and reduces the ApiResponse to a DomainResponse
 * that carries no data on success.
 */
package pl.pritalia.domain.usecase.auth

import javax.inject.Inject
import pl.pritalia.data.datasource.AuthDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class RegisterUserUseCase @Inject constructor(
    private val dataSource: AuthDataSource
) {
    /**
     * All inputs, including both consent flags, are forwarded unchanged with no validation here;
     * an Error keeps its code and error text.
     */
    suspend fun invoke(
        login: String?,
        email: String?,
        password: String?,
        agreeTerms: Boolean,
        agreeMarketing: Boolean
    ): DomainResponse<Unit, String> =
        when (val response = dataSource.registerUser(login, email, password, agreeTerms, agreeMarketing)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
}
