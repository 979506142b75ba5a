/*
 * Removes a product from favorites through ProductDataSource, taking the UI model but sending only
 * its id. The ApiResponse is reduced to a DomainResponse holding Unit on success.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.ProductOfferUI

class RemoveFromFavoritesUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
) {
    suspend operator fun invoke(
        product: ProductOfferUI
    ): DomainResponse<Unit, String> {
        // The data source needs only the numeric id, so no other ProductOfferUI field is used
        // here.
        val id = product.id
        return when (val response = dataSource.removeProductFromFavorites(id)) {
            is ApiResponse.Error -> {
                // Failure carries the ApiResponse's code and error text unchanged so callers can
                // display or branch on them.
                DomainResponse.Failure(code = response.code, message = response.error)
            }

            is ApiResponse.Success -> {
                val data = response.data
                DomainResponse.Success(Unit)
            }
        }
    }
}
