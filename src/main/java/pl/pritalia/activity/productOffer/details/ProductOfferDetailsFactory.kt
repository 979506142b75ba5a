/*
 * Dagger assisted factory that builds the details view model from an application and a possibly
 * null intent given at call time.
 */
package pl.pritalia.activity.productOffer.details

import android.app.Application
import android.content.Intent
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ProductOfferDetailsFactory {
    fun create(
        application: Application,
        data: Intent?,
    ): ProductOfferDetailsViewModel
}
