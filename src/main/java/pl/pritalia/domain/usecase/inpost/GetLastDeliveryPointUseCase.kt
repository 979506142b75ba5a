/*
 * Reads the last stored delivery point from the data store unchanged; the result may be null.
 */
package pl.pritalia.domain.usecase.inpost

import javax.inject.Inject
import pl.pritalia.data.datastore.DeliveryPointDataStore

class GetLastDeliveryPointUseCase @Inject constructor(
    private val deliveryPointDataStore: DeliveryPointDataStore
) {
    operator fun invoke(): String? {
        return deliveryPointDataStore.getDeliveryPoint()
    }
}
