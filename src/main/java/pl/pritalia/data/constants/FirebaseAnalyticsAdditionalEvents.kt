/*
 * Holds the custom analytics event name "web_page" as a compile-time constant.
 */
package pl.pritalia.data.constants

object FirebaseAnalyticsAdditionalEvents {
    const val WEB_PAGE = "web_page"
}
