/*
 * Turns a network delivery point into its UI model. The coordinates are wrapped in a maps LatLng,
 * the address is flattened into one display string, and name, description and opening hours are
 * copied.
 */
package pl.pritalia.domain.mapper

import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import pl.pritalia.data.model.inpost.DeliveryPointAddressNetwork
import pl.pritalia.data.model.inpost.DeliveryPointNetwork
import pl.pritalia.domain.model.inpost.DeliveryPointUI

class DeliveryPointMapper @Inject constructor() {

    fun map(
        deliveryPoint: DeliveryPointNetwork
    ): DeliveryPointUI {
        // address is built from the structured address fields.
        return DeliveryPointUI(
            name = deliveryPoint.name,
            location = LatLng(deliveryPoint.location.latitude, deliveryPoint.location.longitude),
            description = deliveryPoint.description,
            openingHours = deliveryPoint.openingHours,
            address = mapAddress(deliveryPoint.address)
        )
    }

    /**
     * Produces "street number, postal code city", so Main, 5, 00-001 and Town give "Main 5, 00-001
     * Town".
     */
    private fun mapAddress(address: DeliveryPointAddressNetwork): String {
        return "${address.street} ${address.buildingNumber}, ${address.postalCode} ${address.city}"
    }

}
