/*
 * Loads one product offer by id on the injected dispatcher and maps it to a ProductOfferUI inside
 * a domain response.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.ProductOfferMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.ProductOfferUI

class GetSingleProductUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: ProductOfferMapper,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * withContext runs both the request and the mapping on the injected dispatcher. The caller
     * stays suspended until both finish.
     */
    suspend operator fun invoke(id: Long): DomainResponse<ProductOfferUI, String> =
        withContext(dispatcher) {
            // On success only result.productOffer is read, and mapSingle gets 0L as its second
            // argument. On error the code and text pass through as a Failure.
            when (val response = dataSource.getSingleProduct(id)) {
                is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
                is ApiResponse.Success -> DomainResponse.Success(
                    mapper.mapSingle(response.data.result.productOffer, 0L)
                )
            }
        }
}
