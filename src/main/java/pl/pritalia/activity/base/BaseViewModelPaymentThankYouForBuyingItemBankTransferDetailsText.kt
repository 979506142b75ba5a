/*
 * Implements () -> String so callers can take it as a plain function; each call reads
 * payment_thank_you_for_buying_item_bank_transfer_details_information.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPaymentThankYouForBuyingItemBankTransferDetailsText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.payment_thank_you_for_buying_item_bank_transfer_details_information)
}
