/*
 * Returns the payment_order_status_processing_information_title string, read through the injected
 * Application whenever this function is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPaymentProcessingText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.payment_order_status_processing_information_title)
}
