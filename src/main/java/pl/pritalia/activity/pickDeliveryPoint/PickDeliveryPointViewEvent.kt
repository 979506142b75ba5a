/*
 * One-off commands the screen's view acts on once: moving the map camera, showing an error or
 * message, removing markers and clearing the search field.
 */
package pl.pritalia.activity.pickDeliveryPoint

import com.google.android.gms.maps.model.LatLng

sealed class PickDeliveryPointViewEvent {
    data class LocateOnMap(val location: LatLng, val animate: Boolean, val zoom: Float? = null) : PickDeliveryPointViewEvent()

    data class ShowNetworkError(val message: String) : PickDeliveryPointViewEvent()

    data class ShowMessage(val message: Int) : PickDeliveryPointViewEvent()

    object RemovePreviousMarkers : PickDeliveryPointViewEvent()

    object ClearSearchTerm : PickDeliveryPointViewEvent()
}
