package pl.pritalia.domain.product.usecase.categories

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import pl.pritalia.domain.product.dataStore.ProductDataStore
import pl.pritalia.domain.product.model.Category

/**
 * flowOn runs getCategories and the filter on the injected dispatcher. The collector still
 * receives the lists in its own context.
 */
class GetMainCategoriesUseCase @Inject constructor(
    private val dataStore: ProductDataStore,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Method to get main categories
     * @return main categories which has [Category.isMain] flag turned on
     */
    operator fun invoke(): Flow<List<Category>> = dataStore.getCategories()
        .map { it.filter(Category::isMain) }
        .flowOn(dispatcher)
}
