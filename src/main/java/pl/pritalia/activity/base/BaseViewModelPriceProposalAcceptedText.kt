/*
 * Returns the price_proposal_accepted string, looked up from the injected Application each time it
 * is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPriceProposalAcceptedText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.price_proposal_accepted)
}
