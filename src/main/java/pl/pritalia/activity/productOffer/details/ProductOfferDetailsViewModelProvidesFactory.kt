/*
 * Lets a ViewModelProvider build the details view model through an assisted factory, using the
 * Application and Intent it was constructed with.
 */
package pl.pritalia.activity.productOffer.details

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ProductOfferDetailsViewModelProvidesFactory(
    private val assistedFactory: ProductOfferDetailsFactory,
    private val application: Application,
    private val data: Intent,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the cast to T is unchecked, hence the suppression.
        return assistedFactory.create(
            application,
            data,
        ) as T
    }
}
