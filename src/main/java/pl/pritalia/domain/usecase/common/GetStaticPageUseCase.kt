/*
 * Requests the static page of the given StaticPageType from CommonDataSource and reports only
 * whether it succeeded. Success yields Unit without the page content, and an error keeps its code
 * and message.
 */
package pl.pritalia.domain.usecase.common

import javax.inject.Inject
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.datasource.CommonDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class GetStaticPageUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {
    suspend operator fun invoke(type: StaticPageType): DomainResponse<Unit, String> {
        return when (val response = dataSource.getStaticPage(type)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
    }
}
