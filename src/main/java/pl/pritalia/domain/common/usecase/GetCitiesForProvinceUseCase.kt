/*
 * Loads a province's cities from CommonDataSource and hands back a DomainResponse instead of the
 * raw ApiResponse.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.CityMapper
import pl.pritalia.domain.common.model.City
import pl.pritalia.model.common.ApiResponse

class GetCitiesForProvinceUseCase @Inject constructor(
    private val dataSource: CommonDataSource,
    private val mapper: CityMapper,
) {
    suspend operator fun invoke(provinceId: Int): DomainResponse<List<City>, String> {
        // An Error becomes a Failure with the same code and error text; a Success maps each item
        // through CityMapper, keeping list order.
        return when (val response = dataSource.getCitiesForProvince(provinceId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data.map(mapper::map))
        }
    }
}
