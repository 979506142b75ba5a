/*
 * Watches the stored categories and emits the one whose id matches, looking it up again in each
 * list the store emits.
 */
package pl.pritalia.domain.product.usecase.categories

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import pl.pritalia.domain.product.dataStore.ProductDataStore
import pl.pritalia.domain.product.model.Category

class GetParentCategoryUseCase @Inject constructor(
    private val dataStore: ProductDataStore,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Emits null while no category has that id; if ids repeat, find returns the first match in
     * list order.
     */
    operator fun invoke(id: Int): Flow<Category?> = dataStore.getCategories()
        .map { it.find { category -> category.id == id } }
        .flowOn(dispatcher)
}
