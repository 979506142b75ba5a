/*
 * Returns the personal_collection_possible string, looked up from the injected Application each
 * time it is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPersonalCollectionPossibleText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.personal_collection_possible)
}
