/*
 * Publishes product offer favourites to MainViewModel, reading the Ref.ObjectRef element only when
 * invoked, so the value it holds at that moment is used.
 */
package pl.pritalia.activity.main

import kotlin.jvm.internal.Ref
import pl.pritalia.data.model.ProductOffer

internal class FetchFavouritesListProducts(private val model: MainViewModel, private val productList: Ref.ObjectRef<List<ProductOffer>>) {

    operator fun invoke() {

        model.setProductOfferFavouriteList(false, productList.element)
    }
}
