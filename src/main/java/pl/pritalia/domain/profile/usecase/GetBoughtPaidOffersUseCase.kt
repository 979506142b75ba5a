/*
 * Loads bought offers of the paid type page by page and maps each one to Product. The instance
 * keeps the next page number and an end-of-list flag, so repeated calls move forward through the
 * pages. Passing resetPagination, or calling reset, goes back to page zero.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject
import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.common.model.Product
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.model.common.ApiResponse

class GetBoughtPaidOffersUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val mapper: SimpleProductMapper,
) {
    private var page: Int = INITIAL_PAGE
    private var limitReached: Boolean = false

    suspend operator fun invoke(
        type: OfferType,
        resetPagination: Boolean = false
    ): DomainResponse<List<Product>, String> {
        if (resetPagination)
            reset()
        return when (val response = dataSource.getBoughtOffers(type = OfferType.paid.name, page = page)) {
            is ApiResponse.Error -> {
                DomainResponse.Failure(response.code, response.error)
            }
            is ApiResponse.Success -> {
                val data = response.data
                // An empty page stops the paging. If pages 0 and 1 return items and page 2 is
                // empty, page stays at 2 and every later call asks for page 2 again until reset.
                // An error changes neither field.
                if (data.isEmpty()) limitReached = true
                if (!limitReached) page++
                DomainResponse.Success(data.map {
                    mapper.map(it)
                })
            }
        }
    }

    fun reset() {
        page = INITIAL_PAGE
        limitReached = false
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
