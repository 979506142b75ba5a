/*
 * Fetches all cities from the common data source and maps each raw entry to a domain City with
 * CityMapper; an error becomes a Failure with the same code and message.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.CityMapper
import pl.pritalia.domain.common.model.City
import pl.pritalia.model.common.ApiResponse

class GetAllCitiesUseCase @Inject constructor(
    private val dataSource: CommonDataSource,
    private val mapper: CityMapper
) {
    /**
     * An empty list from the source gives a Success with an empty list, not a Failure.
     */
    suspend operator fun invoke(): DomainResponse<List<City>, String> =
        when (val response = dataSource.getAllCities()) {
            is ApiResponse.Success -> DomainResponse.Success(
                data = response.data.map(mapper::map)
            )
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
        }
}
