/*
 * Requests one page of published products with optional filters and returns it as a single
 * assistant section, together with the platform ads. The next page number is kept in the instance
 * and goes up by one after each successful request. Repeated calls therefore move forward through
 * the pages until resetPagination or reset() sets the number back to the first page. An API error
 * becomes a Failure carrying its code and message, and the page number stays where it was.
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

class GetPublishedProductsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: AssistantSectionsMapper,
    private val getPlatformAdsUseCase: GetPlatformAdsUseCase
) {
    /**
     * Page number sent with the next request. It is shared by every call on this instance and
     * starts at INITIAL_PAGE.
     */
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
        // Ads are requested on every call, later pages included. Their data, which may be null,
        // goes to the mapper as the second argument.
        val hotOffers = getPlatformAdsUseCase()
            .dataOrNull
        // The reset has to happen before the request so that the first page is the one fetched.
        // For example, after three successes page is 3; a call with resetPagination fetches page 0
        // and leaves page at 1.
        if (resetPagination) reset()
        return when (val response = dataSource.getPublishedProducts(
            page = page,
            province = province,
            city = city,
            minPrice = minPrice,
            maxPrice = maxPrice,
            query = query,
            sortOrder = sortOrder?.value,
            descending = descending,
            category = category,
            attributes = attributes
        )) {
            is ApiResponse.Error
            -> DomainResponse.Failure(
                code = response.code,
                message = response.error
            )

            is ApiResponse.Success -> {
                // The counter moves only on success, so a call after a failure asks for the same
                // page again.
                page += 1
                DomainResponse.Success(
                    mapper.mapSingle(
                        AssistantSectionNetwork(
                            assistantCode = CODE_PUBLISHED,
                            childOffersTitle = TITLE_HOT_OFFERS,
                            offers = response.data
                        ),
                        hotOffers
                    )
                )
            }
        }
    }

    fun reset() {
        page = INITIAL_PAGE
    }

    companion object {
        private const val INITIAL_PAGE = 0
        private const val CODE_PUBLISHED = "PUBLISHED"
        private const val TITLE_HOT_OFFERS = "Oferty"
    }
}
