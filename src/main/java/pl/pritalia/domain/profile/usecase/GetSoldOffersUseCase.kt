/*
 * Pages through sold offers and maps each to a Product, keeping the current page and an
 * end-of-list flag in the instance so each call continues where the last one stopped.
 */
package pl.pritalia.domain.profile.usecase

import javax.inject.Inject

import pl.pritalia.datasource.profile.ProfileDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.common.model.Product
import pl.pritalia.model.common.ApiResponse

class GetSoldOffersUseCase @Inject constructor(
    private val dataSource: ProfileDataSource,
    private val mapper: SimpleProductMapper
) {
    private var page = INITIAL_PAGE
    private var limitReached: Boolean = false

    suspend operator fun invoke(resetPagination: Boolean = false): DomainResponse<List<Product>, String> {
        // Passing true restarts from page 0 before this request.
        if (resetPagination) reset()
        val data = when (val response =
            dataSource.getSoldOffers(page)) {
            is ApiResponse.Error -> return DomainResponse.Failure(
                response.code,
                response.error
            )

            is ApiResponse.Success -> {
                response.data
            }
        }
        if (data.isEmpty()) limitReached = true
        // The page counter moves only while results keep coming; after the first empty page it
        // stays put, and an error returns above before reaching here.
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
