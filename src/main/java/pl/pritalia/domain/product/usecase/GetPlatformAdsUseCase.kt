/*
 * Loads the platform ads from the data source and maps each one with the mapper into a PlatformAd
 * list, or returns the error's code and message as a failure.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.PlatformAdMapper
import pl.pritalia.domain.product.model.PlatformAd
import pl.pritalia.model.common.ApiResponse

class GetPlatformAdsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: PlatformAdMapper,
) {

    suspend operator fun invoke(): DomainResponse<List<PlatformAd>, String> {
        // List.map keeps the response order, so the ads come back in the order the data source
        // gave.
        return when (val response = dataSource.getPlatformAds()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data.map(mapper::map))
        }
    }
}
