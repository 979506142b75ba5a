/*
 * Removes a product from the basket by its id through BasketDataSource. It returns
 * DomainResponse.Success with the payload, or DomainResponse.Failure with the ApiResponse error
 * code and message.
 */
package pl.pritalia.domain.usecase.basket

import javax.inject.Inject
import pl.pritalia.data.datasource.BasketDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class RemoveFromBasketUseCase @Inject constructor(
    private val dataSource: BasketDataSource
) {

    suspend operator fun invoke(productId: Long): DomainResponse<Unit, String> {
        return when (val response = dataSource.removeProductFromBasket(productId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
