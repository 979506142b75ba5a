/*
 * Searches locations by a text term through CommonDataSource and maps each returned City into a
 * CityUI with a nested ProvinceUI, keeping the list order. Errors become a Failure with the source
 * code and message.
 */
package pl.pritalia.domain.usecase.common

import javax.inject.Inject
import pl.pritalia.data.datasource.CommonDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.product.city.City
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.CityUI
import pl.pritalia.domain.model.product.ProvinceUI

class GetLocationBySearchTermUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {

    suspend operator fun invoke(searchTerm: String): DomainResponse<List<CityUI>, String> {
        return when (val response = dataSource.getLocationBySearchTerm(searchTerm)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data.map { city: City ->
                CityUI(
                    id = city.id,
                    name = city.name,
                    province = ProvinceUI(
                        id = city.province.id.toInt(),
                        name = city.province.name
                    )
                )
            })
        }
    }
}
