/*
 * Loads the province list from CommonDataSource and returns it as a DomainResponse of Province
 * values.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.ProvinceMapper
import pl.pritalia.domain.common.model.Province
import pl.pritalia.model.common.ApiResponse

class GetProvinceListUseCase @Inject constructor(
    private val dataSource: CommonDataSource,
    private val mapper: ProvinceMapper,
) {
    suspend operator fun invoke(): DomainResponse<List<Province>, String> {
        // Each success item goes through ProvinceMapper in order; an Error becomes a Failure with
        // its code and error text, so callers never see ApiResponse.
        return when (val response = dataSource.getProvinceList()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data.map(mapper::map))
        }
    }
}
