/*
 * Loads the promotion options for one product from the data source and turns the API result into a
 * domain response.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.PromotionOptionsMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.PromotingOptions

class GetPromotingOptionsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: PromotionOptionsMapper
) {
    /**
     * An API error becomes a Failure that keeps its code and error text. On success each item is
     * converted by the mapper, in order.
     */
    suspend operator fun invoke(
        productId: Int
    ): DomainResponse<List<PromotingOptions>, String> =
        when (val response = dataSource.getPromotingOptions(productId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(
                response.data.map(mapper::map)
            )
        }
}
