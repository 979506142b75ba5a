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
        // The point's description is used as address. addressLabel is built from the structured
        // address fields.
        return DeliveryPointUI(
            name = deliveryPoint.name,
            latLng = LatLng(deliveryPoint.location.latitude, deliveryPoint.location.longitude),
            address = deliveryPoint.description,
            openingHours = deliveryPoint.openingHours,
            addressLabel = mapAddress(deliveryPoint.address)
        )
    }

    private fun mapAddress(address: DeliveryPointAddressNetwork): String {
        // Example: street "Main", building "5", postal code "00-001", city "Town" gives "Main 5,
        // 00-001 Town".
        return "${address.street} ${address.buildingNumber}, ${address.postalCode} ${address.city}"
    }

}
