/*
 * Buys a product offer for delivery to the given parcel locker code and, on success, returns the
 * payment URL together with the new order id.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class BuyProductUseCase @Inject constructor(private val dataSource: ProductDataSource) {

    suspend operator fun invoke(
        productOfferId: Int,
        parcelLockerCode: String
    ): DomainResponse<Pair<String, Int>, String> {

        return when (val response = dataSource.buyProduct(productOfferId, parcelLockerCode)) {
            is ApiResponse.Error ->
                DomainResponse.Failure(
                    response.code,
                    response.error
                )
            is ApiResponse.Success -> DomainResponse.Success(
                Pair(response.data.payUrl, response.data.orderId)
            )
        }
    }
}
