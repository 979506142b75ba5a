/*
 * Asks the product data source to add the product with the given id to favorites. It turns the API
 * response into a domain response, carrying an error's code and message into Failure and success
 * data into Success.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class AddToFavoritesUseCase @Inject constructor(
    private val dataSource: ProductDataSource
) {
    suspend operator fun invoke(id: Int): DomainResponse<Unit, String> {
        val response = dataSource.addProductToFavorites(id)
        return when(response){
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
