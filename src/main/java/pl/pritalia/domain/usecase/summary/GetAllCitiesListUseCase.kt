/*
 * Loads every city from the product data source and maps each network city into a CityUI with a
 * nested ProvinceUI. An error reply becomes a Failure with its code and message, and no partial
 * list is returned.
 */
package pl.pritalia.domain.usecase.summary

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.CityUI
import pl.pritalia.domain.model.product.ProvinceUI

class GetAllCitiesListUseCase @Inject constructor(
    private val dataSource: ProductDataSource
) {
    suspend operator fun invoke(): DomainResponse<List<CityUI>, String> {
        // The order of the list follows the data source's reply; nothing is sorted or filtered
        // here.
        return when (val response = dataSource.getAllCitiesList()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data.map {  city ->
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
