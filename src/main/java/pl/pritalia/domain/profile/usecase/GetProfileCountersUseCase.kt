/*
 * Requests the profile counters from ProfileDataSource and returns a DomainResponse. An error
 * keeps its code and message as a Failure, and a success is converted by CountersMapper into
 * ProfileCounters.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject
import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.profile.mapper.CountersMapper
import pl.pritalia.domain.profile.model.ProfileCounters
import pl.pritalia.model.common.ApiResponse

class GetProfileCountersUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val mapper: CountersMapper
) {
    suspend operator fun invoke(): DomainResponse<ProfileCounters, String> {
        return when (val response = dataSource.getProfileCounters()) {
            is ApiResponse.Error -> {
                // The code and message pass through unchanged, so callers see the data source's
                // error as it was reported.
                DomainResponse.Failure(response.code, response.error)
            }
            is ApiResponse.Success -> {
                val data = response.data
                DomainResponse.Success(mapper.map(data))
            }
        }
    }
}
