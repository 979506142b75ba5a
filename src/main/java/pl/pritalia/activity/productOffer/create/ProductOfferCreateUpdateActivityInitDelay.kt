/*
 * Suspends the calling coroutine for INIT_DELAY milliseconds, which is 500 ms.
 */
package pl.pritalia.activity.productOffer.create

import kotlinx.coroutines.delay

const val INIT_DELAY = 500L

internal suspend fun awaitInitDelay() {
    delay(INIT_DELAY)
}
