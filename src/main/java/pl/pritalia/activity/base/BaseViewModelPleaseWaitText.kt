/*
 * Returns the please_wait string, looked up from the injected Application on every call.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPleaseWaitText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.please_wait)
}
