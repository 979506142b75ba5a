/*
 * Implements () -> String so callers can take it as a plain function; each call reads the
 * payment_thank_you_for_publishing_announcement_payment_processing_result_information string
 * resource.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPaymentThankYouForPublishingAnnouncementProcessingText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.payment_thank_you_for_publishing_announcement_payment_processing_result_information)
}
