/*
 * Loads one page of a given user's product offers on the injected dispatcher and maps them to
 * ProductOfferUI items inside a domain response.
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

class GetUserProductUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: ProductOfferMapper,
    private val dispatcherIO: CoroutineDispatcher
) {
    /**
     * page is forwarded unchanged, with the fixed LIMIT passed alongside userId. On success
     * result.items are mapped with 0L as the second argument. On error the code and text become a
     * Failure.
     */
    suspend operator fun invoke(
        userId: Long,
        page: Int
    ): DomainResponse<List<ProductOfferUI>, String> = withContext(dispatcherIO) {
        when (
            val response = dataSource.getUserProducts(userId, LIMIT, page)
        ) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data.result.items, 0L))
        }
    }

    companion object {
        /**
         * Passed as the limit argument of every user products request.
         */
        private const val LIMIT = 30
    }
}
