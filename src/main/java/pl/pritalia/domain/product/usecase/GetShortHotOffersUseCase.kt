/*
 * Exposes the hot-offer sections from the product data store as a flow. flowOn moves the upstream
 * work onto the injected dispatcher, while collectors keep receiving lists in their own context.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import pl.pritalia.domain.product.dataStore.ProductDataStore
import pl.pritalia.domain.product.model.product.HotOffersSection

class GetShortHotOffersUseCase @Inject constructor(
    private val dataStore: ProductDataStore,
    private val dispatcher: CoroutineDispatcher
) {
    operator fun invoke(): Flow<List<HotOffersSection>> = dataStore.getHotOffers()
        .flowOn(dispatcher)
}
