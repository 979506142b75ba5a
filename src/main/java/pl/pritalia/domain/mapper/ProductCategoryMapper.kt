package pl.pritalia.domain.mapper

import javax.inject.Inject
import pl.pritalia.data.model.product.ProductCategory
import pl.pritalia.domain.model.product.CategoryUI

class ProductCategoryMapper @Inject constructor() {

    /**
     * Input order is kept. parentId takes the parent's id, while id holds the category's own id.
     */
    fun map(items: List<ProductCategory>): List<CategoryUI> =
        items.map { category ->
            CategoryUI(
                id = category.id,
                aliasName = category.aliasName,
                imagePath = category.imagePath,
                name = category.name,
                parentId = category.parentId
            )
        }
}
