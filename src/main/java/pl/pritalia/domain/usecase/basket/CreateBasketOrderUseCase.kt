/*
 * Creates an order from the basket and returns its payment URL and order id. The data-source call
 * runs on the injected CoroutineDispatcher rather than the caller's context.
 */
package pl.pritalia.domain.usecase.basket

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pl.pritalia.data.datasource.BasketDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.CreateOrderMapper
import pl.pritalia.domain.model.DomainResponse

class CreateBasketOrderUseCase @Inject constructor(
    private val dataSource: BasketDataSource,
    private val mapper: CreateOrderMapper,
    private val dispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(parcelLockerCode: String?): DomainResponse<Pair<String, Int>, String> {
        return withContext(dispatcher) {
            // parcelLockerCode, null included, is passed to the data source unchanged. On success
            // the Pair holds payUrl first and orderId second, and callers that read first and
            // second depend on this order.
            when (val response = dataSource.createBasketOrder(parcelLockerCode)) {
                is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
                is ApiResponse.Success -> DomainResponse.Success(Pair(response.data.payUrl, response.data.orderId))
            }
        }
    }
}
