/*
 * Turns a flat list of network categories into domain categories and marks each one that has a
 * child in the same list.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.Category
import pl.pritalia.model.product.response.CategoryNetwork

class ProductCategoryMapper @Inject constructor() {

    fun map(categories: List<CategoryNetwork>): List<Category> {
        // hasChildren looks for children in the input list. For example, id 5 is marked only if
        // some entry passed in has parentId 5.
        return categories.map { category ->
            Category(
                id = category.id,
                name = category.name,
                imagePath = category.imagePath,
                aliasName = category.aliasName,
                isMain = category.isMain,
                showAllButton = category.showAllButton,
                parentId = category.parentId,
                hasChildren = categories.find { it.parentId == category.id } != null
            )
        }
    }
}
