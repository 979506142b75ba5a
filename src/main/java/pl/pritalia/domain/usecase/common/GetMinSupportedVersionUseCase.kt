/*
 * Asks CommonDataSource for the minimum supported version and returns it as an Int inside
 * DomainResponse.Success. An ApiResponse.Error becomes a Failure carrying the same code and error.
 */
package pl.pritalia.domain.usecase.common

import javax.inject.Inject
import pl.pritalia.data.datasource.CommonDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class GetMinSupportedVersionUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {
    suspend operator fun invoke(): DomainResponse<Int, String> {
        // No else branch is needed because Error and Success cover every ApiResponse case here.
        return when (val response = dataSource.getMinSupportedVersion()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data.toInt())
        }
    }
}
