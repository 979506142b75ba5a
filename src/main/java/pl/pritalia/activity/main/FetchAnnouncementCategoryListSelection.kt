/*
 * Marks an announcement category as selected in MainViewModel, pairing the given CategoryItem with
 * index 0 and passing false.
 */
package pl.pritalia.activity.main

import kotlin.Pair
import pl.pritalia.data.model.CategoryItem

internal class FetchAnnouncementCategoryListSelection(private val model: MainViewModel,
                                             private val catId: CategoryItem) {

    operator fun invoke() {

        model.setAnnouncementCategorySelected(false, Pair(0, catId))
    }
}
