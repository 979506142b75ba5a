/*
 * Wraps the data source's contact-form send, a topic id plus message, and turns the network
 * ApiResponse into a domain DomainResponse, so callers never handle network result types.
 */
package pl.pritalia.domain.common.usecase

import javax.inject.Inject
import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class SendContactFormUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {
    suspend operator fun invoke(
        topicId: Int,
        message: String
    ): DomainResponse<Unit, String> {
        // An error keeps both its code and error payload in the Failure, and success passes the
        // data through unchanged.
        return when (val response = dataSource.sendContactForm(topicId, message)) {
            is ApiResponse.Success -> DomainResponse.Success(response.data)
            is ApiResponse.Error -> DomainResponse.Failure(
                response.code,
                response.error
            )
        }
    }
}
