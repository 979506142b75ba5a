/*
 * Passes the given untyped list to setProductOfferList with false.
 */
package pl.pritalia.activity.main

internal fun MainViewModel.setStartProductOfferList(listWithAds: MutableList<Any>) {
    setProductOfferList(false, listWithAds)
}
