/*
 * Asks for delivery from one seller by passing the seller id to BasketDataSource.
 * ApiResponse.Error becomes DomainResponse.Failure with its code and message, and success becomes
 * DomainResponse.Success.
 */
package pl.pritalia.domain.usecase.basket

import javax.inject.Inject
import pl.pritalia.data.datasource.BasketDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class AskForDeliveryUseCase @Inject constructor(
    private val dataSource: BasketDataSource
) {

    suspend operator fun invoke(sellerId: Int): DomainResponse<Unit, String> {
        return when (val response = dataSource.askForDelivery(sellerId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
