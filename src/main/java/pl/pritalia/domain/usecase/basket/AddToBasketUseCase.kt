/*
 * Adds a product to the basket by its id through BasketDataSource. It turns the data layer's
 * ApiResponse into a DomainResponse, and on failure keeps the error code and message.
 */
package pl.pritalia.domain.usecase.basket

import javax.inject.Inject
import pl.pritalia.data.datasource.BasketDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class AddToBasketUseCase @Inject constructor(
    private val dataSource: BasketDataSource
) {

    suspend operator fun invoke(productId: Long): DomainResponse<Unit, String> {
        return when (val response = dataSource.addProductToBasket(productId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
