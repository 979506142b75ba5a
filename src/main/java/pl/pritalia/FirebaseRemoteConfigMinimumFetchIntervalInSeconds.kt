/*
 * Supplies the Remote Config minimum fetch interval: 4 hours, which converts to 14400 seconds.
 */
package pl.pritalia

import java.util.concurrent.TimeUnit

internal object FirebaseRemoteConfigMinimumFetchIntervalInSeconds : () -> Long {
    override fun invoke(): Long =
        TimeUnit.HOURS.toSeconds(4)
}
