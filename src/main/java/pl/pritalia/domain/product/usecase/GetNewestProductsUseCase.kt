/*
 * Fetches one page of the newest products, with optional location, price, text, sort, category and
 * attribute filters, and returns it as a single assistant section. Each call first asks for
 * platform ads, then requests the product page, and maps a success together with those ads. A page
 * counter lives in the instance across calls, so every caller sharing an instance shares one
 * paging position. Calling reset() or passing resetPagination restarts paging at page zero.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper
import pl.pritalia.domain.product.model.product.AssistantSection
import pl.pritalia.domain.product.model.product.SortOrder
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.product.response.assistants.AssistantSectionNetwork

class GetNewestProductsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: AssistantSectionsMapper,
    private val getPlatformAdsUseCase: GetPlatformAdsUseCase
) {

    private var page = INITIAL_PAGE

    suspend operator fun invoke(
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

        // The reset runs before the request, so resetPagination = true asks for page 0 and leaves
        // the counter at 1 after a success.
        if (resetPagination) reset()

        // The page number comes from the counter, and sortOrder is sent as its value, or null when
        // no order is given.
        return when (val response = dataSource.getNewestProducts(
            page, province, city, minPrice, maxPrice, query, sortOrder?.value, descending, category, attributes
        )) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // The counter moves on only after a success. If pages 0 and 1 load and page 2
                // fails, the next call asks for page 2 again.
                page++
                DomainResponse.Success(mapper
                    .mapSingle(AssistantSectionNetwork(CODE_PUBLISHED, TITLE_HOT_OFFERS, response.data), platformAds))
            }
        }
    }

    fun reset() {
        page = INITIAL_PAGE
    }

    companion object {
        private const val INITIAL_PAGE = 0

        private const val CODE_PUBLISHED = "PUBLISHED"
        private const val TITLE_HOT_OFFERS = "Najnowsze"
    }
}
