/*
 * Buys a product for delivery to a parcel locker. The locker string is wrapped in a BuyNowRequest
 * and sent with the product id to the data source. An error response becomes a Failure with its
 * code and message.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.BuyProductResultMapper
import pl.pritalia.domain.product.model.BuyProductResult
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.product.request.BuyNowRequest

class BuyProductUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: BuyProductResultMapper
) {
    suspend operator fun invoke(productId: Int, parcelLocker: String): DomainResponse<BuyProductResult, String> {
        val request = BuyNowRequest(parcelLocker)
        val response = dataSource.buyProduct(productId, request)
        return when(response){
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // Mapping runs only on success, so callers get a BuyProductResult instead of the
                // API model.
                val resultMapped = mapper.map(response.data)
                DomainResponse.Success(resultMapped)
            }
        }
    }
}
