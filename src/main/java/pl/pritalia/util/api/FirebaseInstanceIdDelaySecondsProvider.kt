/*
 * Supplies a fixed delay of one second through a plain function type.
 */
package pl.pritalia.util.api

internal object FirebaseInstanceIdDelaySecondsProvider : () -> Int {

    override fun invoke(): Int = 1
}
