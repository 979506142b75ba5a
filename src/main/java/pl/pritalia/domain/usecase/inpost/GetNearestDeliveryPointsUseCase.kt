/*
 * Finds delivery points near a location: the coordinate pair becomes a text point, goes to the
 * data source, and the reply becomes a domain response with each item mapped to a UI model.
 */
package pl.pritalia.domain.usecase.inpost

import javax.inject.Inject
import pl.pritalia.data.datasource.InpostDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.DeliveryPointMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.inpost.DeliveryPointUI

class GetNearestDeliveryPointsUseCase @Inject constructor(
    private val dataSource: InpostDataSource,
    private val mapper: DeliveryPointMapper
) {
    suspend operator fun invoke(location: Pair<Double, Double>): DomainResponse<List<DeliveryPointUI>, String> {
        val relativePoint = location.toRelativePoint()
        return when (val response = dataSource.getNearestDeliveryPoints(relativePoint)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(
                data = response.data.items.map { mapper.map(it) }
            )
        }
    }

    /**
     * Joins first and second with a comma and no space, keeping pair order, e.g. (52.23, 21.01)
     * gives "52.23,21.01".
     */
    fun Pair<Double, Double>.toRelativePoint(): String =
        "${first},${second}"
}
