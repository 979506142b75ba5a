/*
 * Exposes clearing of the product data store as a suspending call that returns nothing.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.domain.product.dataStore.ProductDataStore

class ClearDatastoreUseCase @Inject constructor(
    private val dataStore: ProductDataStore
) {
    suspend operator fun invoke() {
        dataStore.clear()
    }
}
