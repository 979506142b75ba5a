package pl.pritalia.domain.conversations.useCase

import javax.inject.Inject

import pl.pritalia.datasource.conversations.ConversationsDatasource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.model.common.ApiResponse

class AskForProductUseCase @Inject constructor(
    private val datasource: ConversationsDatasource,
) {
    /**
     * Asks about one product. Success carries the id of the thread with the seller, and a failure
     * forwards the data source's code and error unchanged.
     */
    suspend operator fun invoke(productId: Int): DomainResponse<Int, String> {
        return when (val response = datasource.askForProduct(productId = productId)) {
            is ApiResponse.Error -> DomainResponse.Failure(code = response.code, message = response.error)
            is ApiResponse.Success -> DomainResponse.Success(data = response.data)
        }
    }
}
