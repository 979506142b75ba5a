/*
 * Fetches one order's details by id and turns the data source's ApiResponse into a DomainResponse,
 * keeping the error code and message on failure.
 */
package pl.pritalia.domain.usecase.order

import javax.inject.Inject
import pl.pritalia.data.datasource.OrderDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.order.OrderDetailsNetwork
import pl.pritalia.domain.model.DomainResponse

class GetOrderUseCase @Inject constructor(private val dataSource: OrderDataSource) {

    /**
     * The success value is the network model OrderDetailsNetwork, passed through as is with no
     * mapping step.
     */
    suspend operator fun invoke(orderId: Int): DomainResponse<OrderDetailsNetwork, String> {

        return when (val response = dataSource.getOrder(orderId)) {
            is ApiResponse.Error -> {
                DomainResponse.Failure(
                    response.code,
                    response.error
                )
            }
            is ApiResponse.Success -> {
                DomainResponse.Success(response.data)
            }
        }
    }
}
