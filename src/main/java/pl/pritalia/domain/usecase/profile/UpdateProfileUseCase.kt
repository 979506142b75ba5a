/*
 * Sends the five profile fields to the profile data source and turns its reply into a domain
 * result; an error keeps the code and message, and a success carries only Unit.
 */
package pl.pritalia.domain.usecase.profile

import javax.inject.Inject
import pl.pritalia.data.datasource.ProfileDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class UpdateProfileUseCase @Inject constructor(
    private val dataSource: ProfileDataSource
) {
    suspend operator fun invoke(
        gender: String,
        address: String,
        phone: String,
        bankAccount: String,
        about: String
    ): DomainResponse<Unit, String> {
        // Whatever the success holds is dropped, so callers learn only that the update was
        // accepted.
        return when (val response = dataSource.updateProfile(gender, address, phone, bankAccount, about)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
    }
}
