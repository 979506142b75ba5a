/*
 * Returns the payment_thank_you_for_buying_item_information string, read through the injected
 * Application whenever this function is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPaymentThankYouForBuyingItemText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.payment_thank_you_for_buying_item_information)
}
