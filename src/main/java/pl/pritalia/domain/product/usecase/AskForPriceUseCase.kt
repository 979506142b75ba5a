/*
 * Sends a price offer, as a Long amount, for the given product through the data source. It
 * translates the API result into a domain response, keeping an error's code and message or passing
 * success data through.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class AskForPriceUseCase @Inject constructor(
    private val dataSource: ProductDataSource
){
    suspend operator fun invoke(productId: Int, price: Long): DomainResponse<Unit, String> {
        val response = dataSource.askForPrice(productId, price)
        return when(response){
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data)
        }
    }
}
