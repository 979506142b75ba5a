/*
 * Exposes the data store's stream of assistant sections. flowOn moves the upstream work onto the
 * injected dispatcher, while the collector keeps its own context.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import pl.pritalia.domain.product.dataStore.ProductDataStore
import pl.pritalia.domain.product.model.product.AssistantSection

class GetAssistantSectionsUseCase @Inject constructor(
    private val dataStore: ProductDataStore,
    private val dispatcher: CoroutineDispatcher) {

    operator fun invoke(): Flow<List<AssistantSection>> {
        return dataStore.getAssistantSections().flowOn(dispatcher)
    }
}
