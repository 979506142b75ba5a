/*
 * Fetches delivery points for a city and province from the data source and turns the reply into a
 * domain response, with each returned item mapped to a UI model.
 */
package pl.pritalia.domain.usecase.inpost

import javax.inject.Inject
import pl.pritalia.data.datasource.InpostDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.DeliveryPointMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.inpost.DeliveryPointUI

class GetDeliveryPointsByCityUseCase @Inject constructor(
    private val dataSource: InpostDataSource,
    private val mapper: DeliveryPointMapper
) {
    suspend operator fun invoke(city: String, province: String): DomainResponse<List<DeliveryPointUI>, String> {
        // An error keeps its code and message; on success items are mapped in their order, so an
        // empty item list gives an empty success.
        return when (val response = dataSource.getDeliveryPointsByCity(city, province)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(
                data = response.data.items.map { mapper.map(it) }
            )
        }
    }
}
