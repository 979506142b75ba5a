/*
 * Asks the data source to remove the product with the given id from favorites. The API result
 * becomes a domain response: an error is turned into a Failure with its code and message, and a
 * success passes its Unit data on in a Success.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class RemoveProductFromFavoritesUseCase @Inject constructor(
    private val dataSource: ProductDataSource
) {
    suspend operator fun invoke(id: Int): DomainResponse<Unit, String> =
        when (val response = dataSource.removeProductFromFavorites(id)) {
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
