/*
 * A suspending CoroutineScope extension that records one event through Flog.adv, passing the event
 * type and class through unchanged.
 */
package pl.pritalia.activity.base

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.logEvent(
    eventType: EventType,
    clazz: Class<Any>,
    message: String?
) {

    withContext(coroutineContext) {
        // A null message is logged as an empty string.
        Flog.adv(false, eventType, clazz, message.orEmpty())
    }
}
