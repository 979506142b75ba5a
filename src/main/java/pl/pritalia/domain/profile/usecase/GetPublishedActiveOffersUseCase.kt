/*
 * Loads active published offers page by page, mapping each item to a Product. The page cursor and
 * the end-of-list flag are instance state, so successive calls walk forward until reset or
 * resetPagination returns to page 0.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject

import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.common.model.Product
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.model.common.ApiResponse

class GetPublishedActiveOffersUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val mapper: SimpleProductMapper
) {
    private var page = INITIAL_PAGE
    private var limitReached: Boolean = false

    suspend operator fun invoke(
        type: OfferType,
        resetPagination: Boolean = false
    ): DomainResponse<List<Product>, String> {
        if (resetPagination) reset()
        // An error returns early without touching page, so the next call retries the same page.
        val data = when (val response =
            dataSource.getPublishedOffers(OfferType.active.name, page)) {
            is ApiResponse.Error -> return DomainResponse.Failure(
                response.code,
                response.error
            )

            is ApiResponse.Success -> {
                response.data
            }
        }
        if (data.isEmpty()) limitReached = true
        // Advances only after a non-empty page; for example, pages of 5, 5, then none move page
        // 0→1→2 and leave it at 2.
        if (!limitReached) page++
        return DomainResponse.Success(data.map { mapper.map(it) })
    }

    fun reset() {
        page = INITIAL_PAGE
        limitReached = false
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
