/*
 * Loads the cities of one province and maps each one into a CityUI that carries its own
 * ProvinceUI. An API error passes through as a domain failure with its code and message.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject

import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.CityUI
import pl.pritalia.domain.model.product.ProvinceUI

class GetCityListUseCase @Inject constructor(private val dataSource: ProductDataSource) {

    suspend operator fun invoke(provinceId: Int): DomainResponse<List<CityUI>, String> =
        when (val response = dataSource.getCityList(provinceId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                val mappedCities = response.data.map {
                    // Arguments are positional (id, name, province), so their order must follow
                    // CityUI's constructor.
                    CityUI(
                        it.id,
                        it.name,
                        ProvinceUI(it.province.id.toInt(), it.province.name)
                    )
                }
                // An empty response list still yields Success, holding an empty list.
                DomainResponse.Success(mappedCities)
            }
        }
}
