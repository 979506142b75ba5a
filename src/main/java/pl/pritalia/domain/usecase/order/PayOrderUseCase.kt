/*
 * Asks the data source to pay an order and wraps the result in a DomainResponse, with the whole
 * call run on an injected dispatcher. An error keeps its code and message, and a success has its
 * data turned into PayOrderUI by the mapper.
 */
package pl.pritalia.domain.usecase.order

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pl.pritalia.data.datasource.OrderDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.PayOrderMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.order.PayOrderUI

class PayOrderUseCase @Inject constructor(
    private val dataSource: OrderDataSource,
    private val mapper: PayOrderMapper,
    private val dispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(orderId: Long): DomainResponse<PayOrderUI, String> =
        withContext(dispatcher) {

            return@withContext when (val response = dataSource.payOrder(orderId)) {
                is ApiResponse.Error -> {
                    DomainResponse.Failure(
                        response.code,
                        response.error
                    )
                }
                is ApiResponse.Success -> {
                    DomainResponse.Success(
                        mapper.map(response.data)
                    )
                }
            }
        }
}
