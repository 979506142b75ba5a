/*
 * Combines the stored category list with the selected category id into a flow of selectable main
 * categories. The flow is recomputed whenever either store flow emits, and the work runs on the
 * injected dispatcher.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

import pl.pritalia.data.datastore.product.ProductDataStoreImpl
import pl.pritalia.domain.mapper.ProductCategoryMapper
import pl.pritalia.domain.model.product.CategoryUI
import pl.pritalia.domain.util.selectable.Selectable
import pl.pritalia.domain.util.selectable.Selectable.Companion.toSelectable

class GetCategoriesUseCase @Inject constructor(
    private val dataStore: ProductDataStoreImpl,
    private val mapper: ProductCategoryMapper,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * combine waits until both categoryList and selectedCategory have emitted at least once before
     * it produces the first list.
     */
    operator fun invoke(): Flow<List<Selectable<CategoryUI>>> =
        combine(
            dataStore.categoryList, dataStore.selectedCategory
        ) { categoryList, category ->
            val selectedCategoryIndex = category?.let { categoryId ->
                categoryList.filter { it.isMain == true }.indexOfFirst { it.id == categoryId }
            } ?: -1
            // Only categories with isMain true are kept, and the selected index counts positions
            // in that filtered list, not in the full one. For example, main ids [4, 9] with
            // selected id 9 give index 1. A null selection, or an id that is not a main category,
            // gives -1.
            mapper.map(categoryList.filter { it.isMain == true }).toSelectable(selectedCategoryIndex)
        }.flowOn(dispatcher)
}
