/*
 * Finds the device's position as a latitude and longitude pair by using the fused location client
 * in three stages, each run only if the one before returned null. First a cached fix at most ten
 * minutes old, then a fresh fix, then any cached fix of any age.
 */
package pl.pritalia.domain.usecase.summary

import android.location.Location
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class GetUserLocationUseCase @Inject constructor(
    private val locationService: FusedLocationProviderClient
) {
    /**
     * With MAX_AGE of 600000 ms, a fix taken five minutes ago is returned at once. A fix twenty
     * minutes old is skipped until the final fallback.
     */
    suspend operator fun invoke(): Pair<Double, Double>? = getLastLocation(MAX_AGE)
        ?: getCurrentLocation()
        ?: getLastLocation(Long.MAX_VALUE)

    /**
     * Waits up to LOCATION_REQUEST_TIMEOUT_SEC, which is 10000 ms, with no cancellation token. The
     * result is null when no fix arrives in time.
     */
    private suspend fun getCurrentLocation(): Pair<Double, Double>? {
        return locationService
            .getCurrentLocation(
                CurrentLocationRequest.Builder()
                    .setDurationMillis(TimeUnit.SECONDS.toMillis(LOCATION_REQUEST_TIMEOUT_SEC))
                    .build(),
                null
            )
            .await()
            ?.toPair()
    }

    private suspend fun getLastLocation(age: Long): Pair<Double, Double>? {
        return locationService
            .getLastLocation(
                LastLocationRequest.Builder()
                    .setMaxUpdateAgeMillis(age)
                    .build()
            )
            .await()
            ?.toPair()
    }

    /**
     * Latitude goes first and longitude second in the pair.
     */
    private fun Location.toPair(): Pair<Double, Double> = this.latitude to this.longitude


    private companion object {
        val MAX_AGE = TimeUnit.MINUTES.toMillis(10)
        const val LOCATION_REQUEST_TIMEOUT_SEC = 10L
    }
}
