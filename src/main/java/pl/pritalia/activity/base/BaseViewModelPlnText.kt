/*
 * Returns the pln_currency_short_name string, looked up from the injected Application on every
 * call.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPlnText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.pln_currency_short_name)
}
