/*
 * Uploads an image file for a product offer and reports only whether that worked: an error keeps
 * its code and message, and any success becomes Success(Unit).
 */
package pl.pritalia.domain.usecase.product

import java.io.File
import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class AddImageToOfferUseCase @Inject constructor(private val dataSource: ProductDataSource) {

    suspend operator fun invoke(productOfferId: Int, file: File): DomainResponse<Unit, String> {

        return when (val response = dataSource.addImageToProductOffer(productOfferId, file)) {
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
