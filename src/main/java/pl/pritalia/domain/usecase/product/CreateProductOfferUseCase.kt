/*
 * Creates a product offer in the given category from a prepared request and wraps the data source
 * result in a DomainResponse.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.product.create.CreateOfferRequest
import pl.pritalia.data.model.product.create.CreateOfferResponse
import pl.pritalia.domain.model.DomainResponse

class CreateProductOfferUseCase @Inject constructor(private val dataSource: ProductDataSource) {

    /**
     * categoryId goes to the data source as its own argument next to request, and both are handed
     * over in a single call.
     */
    suspend operator fun invoke(
        categoryId: Int,
        request: CreateOfferRequest
    ): DomainResponse<CreateOfferResponse, String> {

        return when (val response = dataSource.createProductOffer(categoryId, request)) {
            is ApiResponse.Error -> {
                DomainResponse.Failure(
                    response.code,
                    response.error
                )
            }
            is ApiResponse.Success -> {
                // The network CreateOfferResponse is returned without mapping, while a failure
                // keeps the error code and message.
                DomainResponse.Success(response.data)
            }
        }
    }
}
