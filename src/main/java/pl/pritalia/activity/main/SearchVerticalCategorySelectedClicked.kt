/*
 * Sends a vertical category click to the product or announcement selection setter, chosen by
 * category type and always passing false first; any other type does nothing.
 */
package pl.pritalia.activity.main

import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.model.CategoryItem

internal fun MainViewModel.searchVerticalCategorySelectedClicked(type: CategoryType, item: CategoryItem) {
    when (type) {
        CategoryType.PRODUCT -> setBuySearchVerticalCategorySelected(false, item)
        CategoryType.ANNOUNCEMENT -> setAnnouncementSearchVerticalCategorySelected(false, item)
        else -> Unit
    }
}
