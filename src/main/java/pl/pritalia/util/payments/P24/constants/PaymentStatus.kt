/*
 * Parses a payment status string into one of four constants by comparing it case-insensitively
 * with each constant's name, not with the value passed to the constructor.
 */
package pl.pritalia.util.payments.P24.constants

import pl.pritalia.util.SecretKeyProvider

enum class PaymentStatus constructor(type:String) {
    STARTED(SecretKeyProvider.decode("started")!!),
    FINISHED(SecretKeyProvider.decode("finished")!!),
    UNKNOWN(SecretKeyProvider.decode("unknown")!!),
    CANCELED(SecretKeyProvider.decode("canceled")!!);

    companion object {


        /**
         * Null or unrecognised input falls through to UNKNOWN; for example "Finished" yields
         * FINISHED and "paid" yields UNKNOWN.
         */
        fun get(type: String?) : PaymentStatus {
            return when {
                type != null && type.equals(STARTED.name, ignoreCase = true)   -> {
                    STARTED
                }
                type != null && type.equals(FINISHED.name, ignoreCase = true)  -> {
                    FINISHED
                }
                type != null && type.equals(CANCELED.name, ignoreCase = true)  -> {
                    CANCELED
                }
                // An explicit match on UNKNOWN gives the same result as the else branch.
                type != null && type.equals(UNKNOWN.name,  ignoreCase = true)  -> {
                    UNKNOWN
                }
                else                    -> {
                    UNKNOWN
                }
            }
        }
    }
}
