/*
 * Applies a vertical-category search selection to either the buy side or the announcement side of
 * MainViewModel, depending on the category type. Each invocation first records the selected item
 * and then replaces that side's category list, passing false as the first argument both times.
 */
package pl.pritalia.activity.main

import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.model.CategoryItem

internal class DisplaySearchVerticalCategoryListAction(private val type: CategoryType, private val model: MainViewModel,
                                                       private val item: CategoryItem, private val list: List<Any>) {

    operator fun invoke() {

        // Only PRODUCT and ANNOUNCEMENT change state; any other CategoryType does nothing.
        when (type) {
            CategoryType.PRODUCT -> {

                model.setBuySearchVerticalCategorySelected(false, item)
                model.setBuyCategoryList(false, list)
            }
            CategoryType.ANNOUNCEMENT -> {

                model.setAnnouncementSearchVerticalCategorySelected(false, item)
                model.setAnnouncementCategoryList(false, list)
            }
            else -> {}
        }
    }
}
