/*
 * Checks whether the device's location settings can satisfy a balanced-power location request and
 * reports one of three outcomes. The call suspends until the settings client answers. A caller can
 * then go ahead, start the returned resolution, or stop.
 */
package pl.pritalia.domain.usecase.summary

import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import pl.pritalia.domain.util.LOCATION_TIMEOUT

class LocationSettingsHelper @Inject constructor(
    private val settingsClient: SettingsClient
) {
    suspend fun checkSettings(): Result {
        // An interval of 0 asks for the fastest updates. The request exists only to describe needs
        // for the settings check, and its duration is capped at LOCATION_TIMEOUT.
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            0,
        )
            .setDurationMillis(LOCATION_TIMEOUT)
            .build()

        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        return try {
            // The await throws if the task fails. Its value is ignored, because completing without
            // an error is what means Ready.
            settingsClient.checkLocationSettings(settingsRequest).await()
            Result.Ready
        } catch (aex: ResolvableApiException) {
            // ResolvableApiException extends ApiException, so this catch must come first.
            // Otherwise every resolvable failure would end up as CantBeSatisfied.
            Result.RequiresResolution(aex.resolution.intentSender)
        } catch (e: ApiException) {
            // Exceptions that are not ApiException are not caught here and reach the caller.
            Result.CantBeSatisfied
        }
    }

    sealed class Result {
        object Ready : Result()
        data class RequiresResolution(val intentSender: IntentSender) : Result()
        object CantBeSatisfied : Result()
    }
}
