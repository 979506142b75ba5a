/*
 * Clears the announcement category list in MainViewModel by setting a fresh empty ArrayList of
 * CategoryItem.
 */
package pl.pritalia.activity.main

import pl.pritalia.data.model.CategoryItem

internal class FetchAnnouncementCategoryListEmptyCategories(private val model: MainViewModel) {

    operator fun invoke() {

        model.setAnnouncementCategoryList(false, ArrayList<CategoryItem>())
    }
}
