/*
 * Returns the no_personal_collection_possible string, read through the injected Application
 * whenever this function is invoked.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelPersonalCollectionNotPossibleText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.no_personal_collection_possible)
}
