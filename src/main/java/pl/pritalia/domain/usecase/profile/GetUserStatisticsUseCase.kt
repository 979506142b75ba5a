/*
 * Asks ProfileDataSource for user statistics but keeps only the outcome. Success becomes
 * DomainResponse.Success(Unit), so any returned data is dropped, and errors keep their code and
 * message.
 */
package pl.pritalia.domain.usecase.profile

import javax.inject.Inject
import pl.pritalia.data.datasource.ProfileDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class GetUserStatisticsUseCase @Inject constructor(
        private val dataSource: ProfileDataSource,
) {

    /**
     * Unlike the profile fetches, this runs in the caller's own coroutine context.
     */
    suspend operator fun invoke(): DomainResponse<Unit, String> {
        return when (val result = dataSource.getUserStatistics()) {
            is ApiResponse.Success ->
                DomainResponse.Success(Unit)

            is ApiResponse.Error -> {
                DomainResponse.Failure(result.code, result.error)
            }
        }
    }

}
