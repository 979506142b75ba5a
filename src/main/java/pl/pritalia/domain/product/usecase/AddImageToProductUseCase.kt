/*
 * Uploads a file as an image for the product with the given id, using the product data source. It
 * then turns the API response into a domain response. An error keeps its code and message as a
 * Failure, and a success passes its data on.
 */
package pl.pritalia.domain.product.usecase

import java.io.File
import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class AddImageToProductUseCase @Inject constructor(
    private val dataSource: ProductDataSource
){
    suspend operator fun invoke(productId: Int, file: File): DomainResponse<Unit, String> {
        val response = dataSource.addImageToProduct(productId, file)
        return when(response){
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
