/*
 * Holds the state of the category screen, and derives whether the show-all action is visible from
 * the parent category and pick mode.
 */
package pl.pritalia.ui.product.categories

import pl.pritalia.domain.product.model.Category
import pl.pritalia.domain.product.model.SimpleCategory

data class CategoriesViewState(
    val isPickMode: Boolean = false,
    val categories: List<Category> = emptyList(),
    val parentCategory: Category? = null,
    val phrase: String = "",
    val filterCategories: List<SimpleCategory> = emptyList()
) {
    /**
     * Computed once per instance. It is true only outside pick mode when a non-main parent
     * category is set.
     */
    val showAllVisible: Boolean =
        (parentCategory != null && !parentCategory.isMain) && !isPickMode
}
