/*
 * Adapts the assisted factory to ViewModelProvider.Factory.
 */
package pl.pritalia.activity.productOffer.owner

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ProductOfferDetailsOwnerViewModelFactory(
    private val assistedFactory: ProductOfferOwnerFactory,
    private var application: Application,
    private var data: Intent
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call ignores modelClass and builds the owner details view model from the stored
        // application and intent, cast unchecked to T.
        return assistedFactory.create(application, data) as T
    }
}
