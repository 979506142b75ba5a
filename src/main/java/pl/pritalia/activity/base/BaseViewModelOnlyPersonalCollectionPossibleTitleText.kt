/*
 * Resolves the only_personal_collection_possible_title string through the injected Application,
 * freshly on every invocation of this function object.
 */
package pl.pritalia.activity.base

import android.app.Application
import pl.pritalia.R

internal class BaseViewModelOnlyPersonalCollectionPossibleTitleText(private val application: Application): () -> String {
	override operator fun invoke() = application.getString(R.string.only_personal_collection_possible_title)
}
