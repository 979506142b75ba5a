/*
 * Saves the selected category id, which may be null, through ProductDataStoreImpl and hands back
 * that store's DomainResponse.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datastore.product.ProductDataStoreImpl
import pl.pritalia.domain.model.DomainResponse

class UpdateSelectedCategory @Inject constructor(
    private val dataStore: ProductDataStoreImpl,
) {
    /**
     * This invoke is not marked operator, so it is called as invoke(categoryId), and a null id is
     * forwarded to the store unchanged.
     */
    suspend fun invoke(categoryId: Long?): DomainResponse<Unit, String> {
        // apply returns its receiver, so the result is exactly the DomainResponse that
        // updateSelectedCategory returned.
        return dataStore.updateSelectedCategory(categoryId).apply {
            if (this is DomainResponse.Success) {
                val data = this.data
                DomainResponse.Success<Unit, String>(Unit)
            }
            if (this is DomainResponse.Failure) {
                DomainResponse.Failure<Unit, String>(code = code, message = message)
            }
        }
    }
}
