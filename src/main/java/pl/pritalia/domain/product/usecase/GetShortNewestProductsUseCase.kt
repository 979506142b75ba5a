/*
 * Exposes the newest products from the product data store as a flow. flowOn runs the upstream work
 * on the injected dispatcher, and collectors receive each list in their own context.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import pl.pritalia.domain.common.model.Product
import pl.pritalia.domain.product.dataStore.ProductDataStore

class GetShortNewestProductsUseCase @Inject constructor(
    private val dataStore: ProductDataStore,
    private val dispatcherIO: CoroutineDispatcher
) {
    operator fun invoke(): Flow<List<Product>> = dataStore.getNewestProducts()
        .flowOn(dispatcherIO)
}
