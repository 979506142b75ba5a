/*
 * Fetches one page of hot-offer listings using the caller's filters and wraps it as a single
 * assistant section, with platform ads passed to the mapper. The page number lives in the
 * instance, so repeated calls on the same instance walk forward through the pages. Passing
 * resetPagination, or calling reset(), rewinds to the first page. Ads are requested on every call,
 * before the listing, whatever the listing result turns out to be.
 */
package pl.pritalia.domain.product.usecase

import java.util.HashMap

import javax.inject.Inject

import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.AssistantSectionsMapper
import pl.pritalia.domain.product.model.product.AssistantSection
import pl.pritalia.domain.product.model.product.SortOrder
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.product.response.assistants.AssistantSectionNetwork

class GetAllHotOffersUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: AssistantSectionsMapper,
    private val getPlatformAdsUseCase: GetPlatformAdsUseCase) {

    companion object {
        private const val INITIAL_PAGE: Int = 0
        private const val TITLE_HOT_OFFERS = "Oferty na czasie"
        private const val CODE_HOT_OFFERS = "HOT"
    }

    /**
     * Mutable cursor shared by all invoke calls on this instance; it holds the next page to
     * request.
     */
    private var page: Int = INITIAL_PAGE

    suspend operator fun invoke(
        id: Int,
        province: Int? = null,
        city: Int? = null,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        query: String? = null,
        sortOrder: SortOrder? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
        resetPagination: Boolean = false): DomainResponse<AssistantSection, String> {

        // Whatever dataOrNull yields, possibly null, is handed to the mapper later.
        val promoted = getPlatformAdsUseCase.invoke().dataOrNull

        // The reset runs before the request, so this call asks for page 0.
        if (resetPagination) {
            reset()
        }

        return when (val result = dataSource.getAllHotOffers(
            id,
            page,
            province,
            city,
            minPrice,
            maxPrice,
            query,
            sortOrder?.value,
            descending,
            category,
            attributes)) {

            is ApiResponse.Error -> DomainResponse.Failure(result.code, result.error)

            is ApiResponse.Success -> {

                // Advances only on success. Two successful calls request pages 0 and then 1, while
                // an error leaves the page unchanged so a retry asks for the same page again.
                page++

                val network = result.data.let {
                    // The fixed code and title label the section, since the returned data is only
                    // its content.
                    AssistantSectionNetwork(CODE_HOT_OFFERS,
                        TITLE_HOT_OFFERS, it)
                }

                val mapped = mapper.mapSingle(network, promoted)
                DomainResponse.Success(mapped)
            }
        }
    }

fun reset() {
    page = INITIAL_PAGE
}

}
