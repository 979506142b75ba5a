/*
 * Wraps the two InPost delivery-point lookups, by a relative point or by city and province, each
 * in handleApi. The injected api is the only state, so the calls are independent.
 */
package pl.pritalia.data.datasource

import javax.inject.Inject

import pl.pritalia.network.api.InPostApi
import pl.pritalia.util.extension.handleApi

class InpostDataSource @Inject constructor(
    private val api: InPostApi,
) {

    suspend fun getNearestDeliveryPoints(relativePoint: String) = handleApi {
        api.getNearestDeliveryPoints(relativePoint = relativePoint)
    }

    suspend fun getDeliveryPointsByCity(city: String, province: String) = handleApi {
        api.getDeliveryPointsByCity(city = city, province = province)
    }
}
