/*
 * Loads offers for the assistant named by assistantCode, one page per call, with the same optional
 * filters. Each call fetches platform ads first and then maps the returned section together with
 * them. Paging follows the same counter rules as the newest-products use case: the page number is
 * held in the instance and advances only on success.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper
import pl.pritalia.domain.product.model.product.AssistantSection
import pl.pritalia.domain.product.model.product.SortOrder
import pl.pritalia.model.common.ApiResponse

class GetOffersForAssistantUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: AssistantSectionsMapper,
    private val getPlatformAdsUseCase: GetPlatformAdsUseCase
) {
    private var page = INITIAL_PAGE

    suspend operator fun invoke(
        assistantCode: String,
        province: Int? = null,
        city: Int? = null,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        query: String? = null,
        sortOrder: SortOrder? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
        resetPagination: Boolean = false
    ): DomainResponse<AssistantSection, String> {
        val platformAds = getPlatformAdsUseCase().dataOrNull

        // Resetting before the request means the reset call itself fetches page 0.
        if (resetPagination) reset()

        return when (val response = dataSource.getOffersForAssistant(
            assistantCode, page, province, city, minPrice, maxPrice, query, sortOrder?.value, descending, category, attributes
        )) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // A failed request leaves the counter unchanged, so the next call retries the same
                // page.
                page++
                DomainResponse.Success(mapper.mapSingle(response.data, platformAds))
            }
        }
    }

    fun reset() {
        page = INITIAL_PAGE
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
