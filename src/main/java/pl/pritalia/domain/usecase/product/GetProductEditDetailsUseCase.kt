/*
 * Fetches the details of an existing offer for editing and maps them into ProductDetails. An API
 * error becomes a domain failure with the error's code and message.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject

import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.mapper.ProductOfferDetailsMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.ProductDetails

class GetProductEditDetailsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: ProductOfferDetailsMapper
) {
    /**
     * Calls mapper.mapForEdit, where the offer details use case calls map, so the same mapper
     * yields the edit variant of the details.
     */
    suspend operator fun invoke(offerId: Int): DomainResponse<ProductDetails, String> =
        when (val response = dataSource.getProductEditDetails(offerId)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.mapForEdit(response.data))
        }
}
