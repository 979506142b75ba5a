/*
 * Singleton that reads price_propose_change through App.applicationContext() at call time, taking
 * no injected Application.
 */
package pl.pritalia.activity.base

import pl.pritalia.App
import pl.pritalia.R

internal object BaseViewModelPriceProposeChangeText: () -> String {
	override operator fun invoke() = App.applicationContext().getString(R.string.price_propose_change)
}
