/*
 * Adds two lazily computed values to BaseViewModel: a default sort order by creation date,
 * descending, and a category type read once from the launching intent on first access.
 */
package pl.pritalia.activity.base

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.model.SortOrderItem

open class SearchBaseViewModel(
    application: Application,
    data: Intent?
) : BaseViewModel(
    application, data
), LifecycleObserver {

    protected val defaultSortOrder: SortOrderItem by lazy {
        SortOrderItem(
            by = OrderBy.CREATED_AT,
            direction = OrderDirection.DESCENDING
        )
    }

    val type: CategoryType by lazy {
        // A null intent, a missing extra or an extra of another type all fall back to
        // CategoryType.PRODUCT.
        data?.getSerializableExtra(Extras.TYPE) as? CategoryType ?: CategoryType.PRODUCT
    }
}
