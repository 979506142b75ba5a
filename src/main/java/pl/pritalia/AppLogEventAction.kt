/*
 * Forwards an event to Flog; a null message throws NullPointerException at the !! assertion.
 */
package pl.pritalia

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType

internal fun logEventAction(logCat: Boolean, eventType: EventType, clazz: Class<out Any>, message: String?) {
    Flog.adv(logCat, eventType, clazz, message!!)
}
