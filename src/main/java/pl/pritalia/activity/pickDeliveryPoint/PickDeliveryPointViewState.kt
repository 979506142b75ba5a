/*
 * Immutable screen snapshot: cities, delivery points, current selections, location, loading and
 * search status.
 */
package pl.pritalia.activity.pickDeliveryPoint

import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.domain.model.product.CityUI

data class PickDeliveryPointViewState(
    val location: Pair<Double, Double>? = null,
    val cities: List<CityUI> = emptyList(),
    val selectedCity: CityUI? = null,
    val deliveryPoints: List<DeliveryPointUI> = emptyList(),
    val selectedDeliveryPoint: DeliveryPointUI? = null,
    val isLoading: Boolean = false,
    val isSearchMode: Boolean = false,
    val searchTerm: String? = null,
) {
    /**
     * Set at construction, so copy() recomputes it; as a body property it is left out of equals.
     */
    val detailsVisible : Boolean = selectedDeliveryPoint != null
}
