/*
 * Loads one static page by type: StaticPageMapper first turns the StaticPageType into the type
 * CommonDataSource takes, then turns the fetched page into a StaticPage.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.StaticPageMapper
import pl.pritalia.domain.common.model.StaticPage
import pl.pritalia.domain.common.model.StaticPageType
import pl.pritalia.model.common.ApiResponse

class GetStaticPageUseCase @Inject constructor(
    private val dataSource: CommonDataSource,
    private val mapper: StaticPageMapper,
) {
    suspend operator fun invoke(type: StaticPageType): DomainResponse<StaticPage, String> {
        // The data source is queried with the mapped type, not StaticPageType; an Error becomes a
        // Failure with its code and text.
        val networkType = mapper.mapType(type)
        return when (val response = dataSource.getStaticPage(networkType)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data))
        }
    }
}
