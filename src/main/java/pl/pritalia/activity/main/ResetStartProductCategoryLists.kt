/*
 * Clears the start product offer list and its category list.
 */
package pl.pritalia.activity.main

internal fun MainViewModel.resetStartProductCategoryLists() {
    setProductOfferList(true, mutableListOf())
    setProductOfferCategoryList(true, mutableListOf())
}
