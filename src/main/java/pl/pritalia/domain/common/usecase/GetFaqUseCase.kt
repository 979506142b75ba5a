/*
 * Loads the FAQ entries from CommonDataSource and returns them as a DomainResponse of Faq items.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.FaqMapper
import pl.pritalia.domain.common.model.Faq
import pl.pritalia.model.common.ApiResponse

class GetFaqUseCase @Inject constructor(
    private val dataSource: CommonDataSource,
    private val mapper: FaqMapper,
) {
    suspend operator fun invoke(): DomainResponse<List<Faq>, String> {
        // A Failure reuses the error's code and text unchanged; on success FaqMapper converts
        // every entry, so an empty list stays empty.
        return when (val response = dataSource.getFaq()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data.map(mapper::map))
        }
    }
}
