/*
 * Sends an edited profile to the server and returns the profile as the server reports it back.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject

import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.profile.mapper.ProfileMapper
import pl.pritalia.domain.profile.model.Profile
import pl.pritalia.model.common.ApiResponse

class UpdateProfileUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val mapper: ProfileMapper
) {
    suspend operator fun invoke(profile: Profile): DomainResponse<Profile, String> {
        // Converted to the network form that updateProfile takes.
        val updateData = mapper.mapToNetwork(profile)
        val response = dataSource.updateProfile(updateData)
        // The returned Profile comes from the response body, not from the argument, so any changes
        // the server made are reflected.
        return when (response) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data))
        }
    }
}
