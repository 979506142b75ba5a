/*
 * Sends edits for an existing product offer and returns the CreateOfferResponse payload on success
 * rather than Unit. Failures carry the ApiResponse's code and error text.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.product.create.CreateOfferRequest
import pl.pritalia.data.model.product.create.CreateOfferResponse
import pl.pritalia.domain.model.DomainResponse

class UpdateProductOfferUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
) {
    /**
     * The update is described by the same CreateOfferRequest type used for creating an offer.
     * productOfferId selects which offer the data source changes.
     */
    suspend operator fun invoke(
        productOfferId: Int,
        request: CreateOfferRequest,
    ): DomainResponse<CreateOfferResponse, String> {
        return when (val response = dataSource.updateProductOffer(productOfferId, request)) {
            is ApiResponse.Error -> DomainResponse.Failure(
                code = response.code,
                message = response.error,
            )

            is ApiResponse.Success -> {
                // The response body is forwarded as is, so the caller receives exactly the data
                // source's CreateOfferResponse.
                val data: CreateOfferResponse = response.data
                DomainResponse.Success(data)
            }
        }
    }
}
