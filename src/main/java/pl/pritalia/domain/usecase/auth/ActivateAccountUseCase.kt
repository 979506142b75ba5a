/*
 * Activates the user's account: reads the stored activation token, sends it through
 * AuthDataSource, and turns the ApiResponse into a DomainResponse with no payload on success.
 */
package pl.pritalia.domain.usecase.auth

import javax.inject.Inject
import pl.pritalia.data.datasource.AuthDataSource
import pl.pritalia.data.datastore.LocalTokenStore
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class ActivateAccountUseCase @Inject constructor(
    private val dataSource: AuthDataSource,
    private val localTokenStore: LocalTokenStore
) {
    /**
     * The token is read fresh on each call, and an Error keeps its code and error text.
     */
    suspend fun invoke(): DomainResponse<Unit, String> =
        when (val response = dataSource.activateAccount(localTokenStore.getActivateAccountToken())) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
}
