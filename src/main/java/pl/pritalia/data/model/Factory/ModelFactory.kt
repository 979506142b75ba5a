/*
 * Declares a singleton namespace with a nested ProductOffer object whose no-argument get() returns
 * Unit.
 */
package pl.pritalia.data.model.Factory

object ModelFactory {





    object ProductOffer {
        fun get() {

        }
    }
}
