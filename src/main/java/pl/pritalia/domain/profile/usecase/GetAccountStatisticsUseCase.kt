/*
 * Fetches account statistics from the profile data source. On success, the mapper turns the
 * network payload into the domain model. On error, the result becomes a failure that keeps the
 * API's code and message, and the mapper is not called.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject
import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.profile.mapper.AccountStatisticsMapper
import pl.pritalia.domain.profile.model.AccountStatistics
import pl.pritalia.model.common.ApiResponse

class GetAccountStatisticsUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val mapper: AccountStatisticsMapper
) {
    suspend operator fun invoke(): DomainResponse<AccountStatistics, String> {
        return when (val response = dataSource.getAccountStatistics()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data))
        }
    }
}
