/*
 * Saves a delivery point to the data store, skipping the write when it equals the stored one.
 */
package pl.pritalia.domain.usecase.inpost

import javax.inject.Inject
import pl.pritalia.data.datastore.DeliveryPointDataStore

class SaveDeliveryPointUseCase @Inject constructor(
    private val deliveryPointDataStore: DeliveryPointDataStore
) {
    operator fun invoke(deliveryPoint: String) {
        val lastPoint = deliveryPointDataStore.getDeliveryPoint()

        // String equality is used, so a null stored value always differs.
        if (lastPoint != deliveryPoint)
            deliveryPointDataStore.saveDeliveryPoint(deliveryPoint)
    }
}
