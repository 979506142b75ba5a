/*
 * Pushes a fetched announcement category list into MainViewModel unchanged when invoked, with
 * false as the first argument.
 */
package pl.pritalia.activity.main

import pl.pritalia.data.model.CategoryItem

internal class FetchAnnouncementCategoryListResult(private val model: MainViewModel,
                                          private val resultCategoryList: List<CategoryItem>) {

    operator fun invoke() {

        model.setAnnouncementCategoryList(false, resultCategoryList)
    }
}
