/*
 * Returns the payment_thank_you_for_extending_announcement string, looked up through the injected
 * Application each time this function is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPaymentThankYouForExtendingAnnouncementText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.payment_thank_you_for_extending_announcement)
}
