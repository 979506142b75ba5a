/*
 * Clears the buy category list in MainViewModel with a fresh empty ArrayList.
 */
package pl.pritalia.activity.main

import pl.pritalia.data.model.CategoryItem

internal class FetchBuyCategoryListEmpty(private val model: MainViewModel) {

    operator fun invoke() {

        model.setBuyCategoryList(false, ArrayList<CategoryItem>())
    }
}
