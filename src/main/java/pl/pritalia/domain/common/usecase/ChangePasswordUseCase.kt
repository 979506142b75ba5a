/*
 * Asks the common data source to change the password and turns its ApiResponse into a
 * DomainResponse; on error, the code and error message pass through unchanged into a Failure.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class ChangePasswordUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {
    /**
     * Success carries Unit, so callers learn only that the change went through.
     */
    suspend operator fun invoke(oldPassword: String, newPassword: String): DomainResponse<Unit, String> =
        when (val response = dataSource.changePassword(oldPassword, newPassword)) {
            is ApiResponse.Success -> DomainResponse.Success(response.data)
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
        }
}
