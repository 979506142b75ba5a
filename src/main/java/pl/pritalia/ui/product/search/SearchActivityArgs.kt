/*
 * Sealed set of parcelable argument cases, each carrying the inputs for one kind of search result.
 */
package pl.pritalia.ui.product.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SearchActivityArgs : Parcelable {

    /**
     * Every field is optional, so a bare instance carries no id, name or phrase.
     */
    @Parcelize
    data class CategoryResult(val categoryId: Int? = null, val name: String? = null, val phrase: String? = null) : SearchActivityArgs()

    @Parcelize
    data class AssistantResult(val assistantCode: String, val title: String) : SearchActivityArgs()

    @Parcelize
    object NewestResult : SearchActivityArgs()

    @Parcelize
    data class HotOffers(val sectionId: Int, val title: String) : SearchActivityArgs()
}
