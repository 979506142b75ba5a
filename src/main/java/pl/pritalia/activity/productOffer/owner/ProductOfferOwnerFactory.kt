/*
 * Dagger assisted factory that builds the owner details view model from an application and an
 * optional intent.
 */
package pl.pritalia.activity.productOffer.owner

import android.app.Application
import android.content.Intent
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ProductOfferOwnerFactory {
    fun create(application: Application, data: Intent?): ProductOfferDetailsOwnerViewModel
}
