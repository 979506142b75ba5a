/*
 * Returns the price_propose string, looked up from the injected Application on every call.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPriceProposeText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.price_propose)
}
