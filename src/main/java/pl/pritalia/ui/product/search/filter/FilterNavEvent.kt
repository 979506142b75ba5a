/*
 * Navigation events from the filter screen: open category picking with PickModeArgs, or go back
 * with AppliedFilters.
 */
package pl.pritalia.ui.product.search.filter

import pl.pritalia.ui.product.categories.PickModeArgs
import pl.pritalia.ui.product.search.AppliedFilters

sealed interface FilterNavEvent {
    data class NavigatePickCategory(val args: PickModeArgs) : FilterNavEvent

    data class NavigateBackWithResult(val args: AppliedFilters) : FilterNavEvent
}
