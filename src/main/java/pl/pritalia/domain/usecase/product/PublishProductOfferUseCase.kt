/*
 * Publishes a product offer by id through ProductDataSource and turns the ApiResponse into a
 * DomainResponse. Success yields Unit, and failure keeps the error code and message.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class PublishProductOfferUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
) {
    /**
     * This invoke is not declared operator, so callers must write invoke(id) explicitly and cannot
     * call the instance like a function.
     */
    suspend fun invoke(
        id: Int
    ): DomainResponse<Unit, String> {
        return when (val response = dataSource.publishProductOffer(id)) {
            is ApiResponse.Success -> {
                val data = response.data
                DomainResponse.Success(Unit)
            }

            is ApiResponse.Error -> {
                DomainResponse.Failure(
                    code = response.code,
                    message = response.error,
                )
            }
        }
    }
}
