/*
 * Asks the data source to publish the product with the given id. The API result becomes a domain
 * response: an error is turned into a Failure with its code and message, and a success passes its
 * Unit data on in a Success.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class PublishProductUseCase @Inject constructor(
    private val dataSource: ProductDataSource
) {
    suspend operator fun invoke(productId: Int): DomainResponse<Unit, String> =
        when (val response = dataSource.publishProduct(productId)) {
            is ApiResponse.Error
            -> DomainResponse.Failure(
                code = response.code,
                message = response.error
            )

            is ApiResponse.Success -> {
                DomainResponse.Success(response.data)
            }
        }
}
