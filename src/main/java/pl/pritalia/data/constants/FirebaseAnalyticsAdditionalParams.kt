/*
 * Compile-time parameter keys for custom analytics events.
 */
package pl.pritalia.data.constants

object FirebaseAnalyticsAdditionalParams {
    const val URL = "url"
    const val ID = "id"
    const val NESTED = "nested"
}
