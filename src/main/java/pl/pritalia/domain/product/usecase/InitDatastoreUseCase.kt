/*
 * Runs the product data store's init as a suspending call, so callers wait until it finishes.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject

import pl.pritalia.domain.product.dataStore.ProductDataStore

class InitDatastoreUseCase @Inject constructor(private val dataStore: ProductDataStore) {

    suspend operator fun invoke() = dataStore.init()

}
