/*
 * Loads the basket from BasketDataSource. Only on success is the payload passed through
 * BasketMapper to build the list of BasketItemUI. A failure carries the error code and message
 * instead, and the mapper is not called.
 */
package pl.pritalia.domain.usecase.basket

import javax.inject.Inject
import pl.pritalia.data.datasource.BasketDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.BasketMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.basket.BasketItemUI

class GetBasketUseCase @Inject constructor(
    private val dataSource: BasketDataSource,
    private val mapper: BasketMapper
) {

    suspend operator fun invoke(): DomainResponse<List<BasketItemUI>, String> {
        return when (val response = dataSource.getBasket()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data))
        }
    }
}
