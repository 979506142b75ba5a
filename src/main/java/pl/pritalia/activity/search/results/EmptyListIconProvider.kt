/*
 * Picks the empty-list icon when invoked: the shopping-bag drawable when the model's type is
 * PRODUCT, otherwise the bulleted-list drawable, loaded through ContextCompat from the
 * application.
 */
package pl.pritalia.activity.search.results

import android.app.Application
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import pl.pritalia.R
import pl.pritalia.data.constants.CategoryType

internal class EmptyListIconProvider(
    private val application: Application,
    private val model: SearchResultsViewModel,
) : () -> Drawable? {
    override fun invoke(): Drawable? {
        return ContextCompat.getDrawable(
            application,
            if (model.type == CategoryType.PRODUCT) R.drawable.ic_shopping_bag else R.drawable.ic_list_bulleted
        )
    }
}
