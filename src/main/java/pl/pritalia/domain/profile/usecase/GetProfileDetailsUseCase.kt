/*
 * Requests the profile details from ProfileDataSource and returns a DomainResponse. A success is
 * mapped by ProfileMapper into Profile, and an error's code and message go into a Failure.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject
import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.profile.mapper.ProfileMapper
import pl.pritalia.domain.profile.model.Profile
import pl.pritalia.model.common.ApiResponse

class GetProfileDetailsUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val mapper: ProfileMapper
) {
    suspend operator fun invoke(): DomainResponse<Profile, String> {
        return when (val response = dataSource.getProfileDetails()) {
            is ApiResponse.Error -> {
                DomainResponse.Failure(response.code, response.error)
            }
            is ApiResponse.Success -> {
                val data = response.data
                // This class keeps no state, so each call asks the data source afresh.
                DomainResponse.Success(mapper.map(data))
            }
        }
    }
}
