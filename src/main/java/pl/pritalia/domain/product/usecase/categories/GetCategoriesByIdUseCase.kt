/*
 * Watches the stored categories and, for each list the store emits, keeps only those whose parent
 * id matches the given id.
 */
package pl.pritalia.domain.product.usecase.categories

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import pl.pritalia.domain.product.dataStore.ProductDataStore
import pl.pritalia.domain.product.model.Category

class GetCategoriesByIdUseCase @Inject constructor(
    private val dataStore: ProductDataStore,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Only direct children match, not their children; no match emits an empty list, and flowOn
     * runs the store reading and filtering on the dispatcher.
     */
    operator fun invoke(id: Int): Flow<List<Category>> = dataStore.getCategories()
        .map { it.filter { category -> category.parentId == id } }
        .flowOn(dispatcher)
}
