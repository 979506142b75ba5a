/*
 * Creates a new ProductOfferRepository for the given application on every invocation, as a
 * function object.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.data.repository.ProductOfferRepository

object BaseViewModelProductOfferRepository : (Application) -> ProductOfferRepository {
    override fun invoke(application: Application): ProductOfferRepository {
        return ProductOfferRepository(application)
    }
}
