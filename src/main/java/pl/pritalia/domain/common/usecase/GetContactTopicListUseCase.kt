/*
 * Loads the contact topics from CommonDataSource and returns them wrapped in a DomainResponse.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject

import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.model.ContactTopic
import pl.pritalia.model.common.ApiResponse

class GetContactTopicListUseCase @Inject constructor(
    private val dataSource: CommonDataSource,
) {
    suspend operator fun invoke(): DomainResponse<List<ContactTopic>, String> {
        // Each success item is built into a ContactTopic from only its id and title, with no
        // mapper; an Error carries its code and text into a Failure.
        return when (val response = dataSource.getContactTopicList()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(response.data.map { ContactTopic(it.id, it.title) })
        }
    }
}
