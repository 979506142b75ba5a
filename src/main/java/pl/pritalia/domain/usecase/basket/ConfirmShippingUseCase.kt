/*
 * Confirms shipping for a basket by sending the shipping id and a ConfirmShippingRequest to
 * BasketDataSource. The ApiResponse result becomes a DomainResponse that carries either the
 * payload or the error code and message.
 */
package pl.pritalia.domain.usecase.basket

import javax.inject.Inject
import pl.pritalia.data.datasource.BasketDataSource
import pl.pritalia.data.model.basket.ConfirmShippingRequest
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class ConfirmShippingUseCase @Inject constructor(
    private val dataSource: BasketDataSource
) {

    suspend operator fun invoke(
        shippingId: Int,
        request: ConfirmShippingRequest
    ): DomainResponse<Unit, String> {
        return when (val response = dataSource.confirmBasketShipping(shippingId, request)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
