/*
 * Sends one category list to both the product offer category list and the buy category list.
 */
package pl.pritalia.activity.main

import pl.pritalia.data.model.CategoryItem

internal fun MainViewModel.updateStartProductCategoryLists(resultCategoryList: List<CategoryItem>) {
    setProductOfferCategoryList(false, resultCategoryList)
    setBuyCategoryList(false, resultCategoryList)
}
