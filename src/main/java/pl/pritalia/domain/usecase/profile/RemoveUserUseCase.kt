/*
 * Asks ProfileDataSource to remove the user's account and reduces the result to a DomainResponse.
 * Success carries Unit. Failure keeps the error code and message. No local session state is
 * changed here.
 */
package pl.pritalia.domain.usecase.profile

import javax.inject.Inject
import pl.pritalia.data.datasource.ProfileDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class RemoveUserUseCase @Inject constructor(
        private val dataSource: ProfileDataSource,
) {

    suspend operator fun invoke(): DomainResponse<Unit, String> {
        return when (val result = dataSource.removeUser()) {
            is ApiResponse.Success ->
                DomainResponse.Success(Unit)

            is ApiResponse.Error -> {
                DomainResponse.Failure(result.code, result.error)
            }
        }
    }
}
