/*
 * Sends a message under the given topic id through CommonDataSource and turns the reply into a
 * DomainResponse. The result is Unit when the send succeeds and a Failure with the returned code
 * and error text otherwise.
 */
package pl.pritalia.domain.usecase.common

import javax.inject.Inject
import pl.pritalia.data.datasource.CommonDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class SendSystemRequestMessageUseCase @Inject constructor(
    private val dataSource: CommonDataSource
) {

    suspend operator fun invoke(topicId: Long, message: String): DomainResponse<Unit, String> {
        return when (val response = dataSource.sendSystemRequestMessage(topicId, message)) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(Unit)
        }
    }
}
