/*
 * Fetches the short hot-offer sections from the product data source and maps each section to its
 * domain model. The list is wrapped in a success, or a failure is returned with the API error code
 * and message.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.HotOfferSectionsMapper
import pl.pritalia.domain.product.model.product.HotOffersSection
import pl.pritalia.model.common.ApiResponse

class FetchShortHotOffersUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: HotOfferSectionsMapper
) {
    suspend operator fun invoke(): DomainResponse<List<HotOffersSection>, String> {
        return when (val response = dataSource.getShortHotOffers()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // Sections keep the order they arrived in, because they are only mapped and never
                // sorted or filtered.
                val sections = response.data.map { mapper.map(it) }
                DomainResponse.Success(
                    data = sections
                )
            }
        }

    }
}
