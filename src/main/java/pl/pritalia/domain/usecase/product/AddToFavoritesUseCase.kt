/*
 * Marks a product offer as a favorite through the data source. An error becomes a Failure with its
 * code and message, and any success becomes Success(Unit).
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.ProductOfferUI

class AddToFavoritesUseCase @Inject constructor(private val dataSource: ProductDataSource) {

    suspend operator fun invoke(product: ProductOfferUI): DomainResponse<Unit, String> {

        // Only the id of the given offer is sent, so its other fields play no part in the request.
        return when (val response = dataSource.setProductFavorite(product.id)) {
            is ApiResponse.Error -> {
                DomainResponse.Failure(
                    response.code,
                    response.error
                )
            }
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
    }
}
