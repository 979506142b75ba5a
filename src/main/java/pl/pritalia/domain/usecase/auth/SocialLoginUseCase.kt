/*
 * Sends social-login details (account type, email, name fields and consents) to AuthDataSource and
 * maps the ApiResponse to a DomainResponse without payload.
 */
package pl.pritalia.domain.usecase.auth

import javax.inject.Inject
import pl.pritalia.data.constants.SocialMediaType
import pl.pritalia.data.datasource.AuthDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class SocialLoginUseCase @Inject constructor(
    private val dataSource: AuthDataSource
) {
    /**
     * Every parameter is nullable, including the consent flags, and each is forwarded in the same
     * order. Unlike LoginUserUseCase, nothing is stored in SessionManager on success.
     */
    suspend fun invoke(
        socialMediaType: SocialMediaType?,
        email: String?,
        usernameProposal: String?,
        firstName: String?,
        lastName: String?,
        agreeTerms: Boolean?,
        agreeMarketing: Boolean?
    ): DomainResponse<Unit, String> =
        when (
            val response = dataSource.socialLoginUser(
                socialMediaType,
                email,
                usernameProposal,
                firstName,
                lastName,
                agreeTerms,
                agreeMarketing
            )
        ) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
}
