/*
 * Sends a platform ad click for the given id to the data source. The API result becomes a domain
 * response: an error is turned into a Failure keeping its message and code, and a success wraps
 * its Unit data in a Success.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class RegisterBannerClickUseCase @Inject constructor(
    private val dataSource: ProductDataSource
) {
    suspend operator fun invoke(id: Int): DomainResponse<Unit, String> =
        when (val result = dataSource.registerPlatformAdClick(id)) {
            is ApiResponse.Error ->
                DomainResponse.Failure(
                    message = result.error,
                    code = result.code
                )

            is ApiResponse.Success ->
                DomainResponse.Success(result.data)
        }
}
