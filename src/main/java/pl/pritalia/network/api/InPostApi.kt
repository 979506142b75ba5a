/*
 * Declares the Retrofit queries for InPost delivery points, filtered by default to parcel lockers.
 */
package pl.pritalia.network.api

import pl.pritalia.data.model.inpost.DeliveryPointsResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * These paths have no leading slash, so they resolve relative to the base URL's path, unlike the
 * other interfaces here.
 */
interface InPostApi {

    @GET("v1/points")
    suspend fun getDeliveryPointsByCity(
        @Query("type") type: String = PARCEL_LOCKER_ONLY,
        @Query("city") city: String,
        @Query("province") province: String
    ): DeliveryPointsResponse

    /**
     * Default values apply only when Kotlin callers omit those arguments; Retrofit still sends
     * them as query parameters.
     */
    @GET("v1/points")
    suspend fun getNearestDeliveryPoints(
        @Query("relative_point") relativePoint: String,
        @Query("max_distance") maxDistance: Int = MAX_DISTANCE,
        @Query("type") type: String = PARCEL_LOCKER_ONLY
    ): DeliveryPointsResponse

    companion object {
        private const val PARCEL_LOCKER_ONLY = "parcel_locker_only"

        private const val MAX_DISTANCE = 10000
    }
}
