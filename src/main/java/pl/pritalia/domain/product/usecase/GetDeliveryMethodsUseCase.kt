/*
 * Fetches the delivery methods and maps each network entry to a domain DeliveryMethod, keeping
 * list order. An error becomes a Failure carrying the same code and message.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.DeliveryMethodMapper
import pl.pritalia.domain.product.model.delivery.DeliveryMethod
import pl.pritalia.model.common.ApiResponse

class GetDeliveryMethodsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: DeliveryMethodMapper) {

    suspend operator fun invoke(): DomainResponse<List<DeliveryMethod>, String> {
        return when (val result = dataSource.getDeliveryMethods()) {
            is ApiResponse.Error -> DomainResponse.Failure(result.code, result.error)
            is ApiResponse.Success -> DomainResponse.Success(
                result.data.map { mapper.map(it) } ) }
        }
}
